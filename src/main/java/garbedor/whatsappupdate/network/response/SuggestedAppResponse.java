/*
 * Server reply to the suggested-app call: BaseResponse's error fields, plus the list under data,
 * which MainActivity caches as JSON.
 */
package garbedor.whatsappupdate.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import garbedor.whatsappupdate.model.SuggestedAppModel;
import garbedor.whatsappupdate.network.BaseResponse;

public class SuggestedAppResponse extends BaseResponse {

    @SerializedName("data")
    @Expose
    public ArrayList<SuggestedAppModel> data;
}
