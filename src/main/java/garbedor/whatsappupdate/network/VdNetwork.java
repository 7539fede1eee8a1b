/*
 * Lazily builds and caches two VdApi clients. Both use the same host and a new
 * RetrofitInterceptor, and they differ only in the boolean passed to ServiceGenerator. Each getter
 * creates its client on the first call and returns that same instance afterwards.
 */
package garbedor.whatsappupdate.network;

import garbedor.whatsappupdate.network.middleware.RetrofitInterceptor;

public class VdNetwork {

    /**
     * The Java system property vd.server points the clients at another host; unset, they use
     * VdApi.SERVER_API.
     */
    private static final String SERVER_API = System.getProperty("vd.server", VdApi.SERVER_API);

    private static VdApi vdApi = null;
    private static VdApi vdApiNullable = null;

    public static VdApi getVdApi() {
        // Only the first call builds the client; later calls return the cached one.
        if(vdApi == null) {
            vdApi = ServiceGenerator.createService(SERVER_API, VdApi.class, new RetrofitInterceptor(), false);
        }
        return vdApi;
    }

    public static VdApi getVdApiNullable() {
        if(vdApiNullable == null) {
            vdApiNullable = ServiceGenerator.createService(SERVER_API, VdApi.class, new RetrofitInterceptor(), true);
        }
        return vdApiNullable;
    }
}
