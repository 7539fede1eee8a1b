/*
 * Gson model of an error envelope nested under "error". The accessors return 0 or an empty string
 * when the envelope is absent, so callers can read them without checking for null first. The
 * exception is isUserMessage, which reads error directly.
 */
package garbedor.whatsappupdate.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseErrorResponse {

    @SerializedName("error")
    @Expose
    public ErrorObj error;

    public BaseErrorResponse() {
    }

    public boolean hasError() {
        return error != null;
    }

    public boolean isUserMessage() {
        // Requires hasError() to be true, because error is read without a null check.
        return error.isUserMessage;
    }

    public int getErrorCode() {
        return hasError() ? error.statusCode : 0;
    }

    public String getReason() {
        return hasError() ? error.message : "";
    }

    public static class ErrorObj {

        @SerializedName("status_code")
        @Expose
        public int statusCode;
        @SerializedName("vtrace_id")
        @Expose
        public String vTraceId;
        @SerializedName("id")
        @Expose
        public String id;
        @SerializedName("message")
        @Expose
        public String message;
        @SerializedName("detailed_error")
        @Expose
        public String detailError;

        @SerializedName("is_user_message")
        public boolean isUserMessage = false;
    }

}
