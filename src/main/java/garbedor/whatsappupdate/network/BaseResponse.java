/*
 * Extends the error envelope with paging data read from "scrolling" and a local timestamp. isValid
 * and needToReload judge how fresh the data is from that timestamp, and nextPage works out the
 * next start offset.
 */
package garbedor.whatsappupdate.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse extends BaseErrorResponse {

    @SerializedName("scrolling")
    @Expose
    public Page page;

    /**
     * transient keeps these constants out of Gson; 10 * 60 * 1000 is 600000 ms.
     */
    private final transient long EXPIRED_TIME = 10 * 60 * 1000;

    private final transient long REVALIDATE_TIME = 8 * 60 * 1000; // After 8 minutes from updated Time => Reload data

    /**
     * Holds epoch milliseconds. If it is left at 0, isValid returns false and needToReload returns
     * true.
     */
    public long mUpdateTime;

    public static class Page {

        @SerializedName("start_point")
        @Expose
        public int startPoint;
        @SerializedName("items")
        @Expose
        public int items;
        @SerializedName("next")
        @Expose
        public boolean hasNext = true;

        /**
         * For example, startPoint 20 and items 10 give 30, the offset for the next request.
         */
        public int nextPage() {
            return startPoint + items;
        }
    }

    public boolean isValid() {
        return (System.currentTimeMillis() - mUpdateTime) < EXPIRED_TIME;
    }

    /**
     * Data between 8 and 10 minutes old is still valid but already due for a reload.
     */
    public boolean needToReload() {
        return (System.currentTimeMillis() - mUpdateTime) > REVALIDATE_TIME;
    }

    public int nextPage() {
        if (page == null) {
            // A missing page becomes an all-zero Page that is stored here, so the first call
            // returns 0.
            page = new Page();
        }
        return page.nextPage();
    }

}
