/*
 * Retrofit service with one GET that fetches suggested-app data as an RxJava Observable of the
 * full Response. Callers can therefore inspect the HTTP status as well as the body. SERVER_API is
 * the base host.
 */
package garbedor.whatsappupdate.network;

import retrofit2.Response;
import retrofit2.http.GET;

import rx.Observable;

import garbedor.whatsappupdate.network.response.SuggestedAppResponse;

public interface VdApi {
    String SERVER_API = "https://www.dropbox.com";

    @GET("s/3xua6eocxr007zh/tools_update.txt?dl=1")
    Observable<Response<SuggestedAppResponse>> getSuggestedApp();

}
