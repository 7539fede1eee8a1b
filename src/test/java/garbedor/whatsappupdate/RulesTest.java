/*
 * Checks the building blocks beneath the screens directly. It covers SharedPrefManager defaults
 * and clearing, BaseResponse freshness and paging, and the NetworkException kinds with their codes
 * and texts. It also covers the two Retrofit clients on an empty body and TransactionAnimation's
 * enter and exit pairs. Each test pins down observable values, so a change to any of these rules
 * fails here before it shows on a screen.
 */
package garbedor.whatsappupdate;

import android.app.Activity;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;

import fileserver.FileServer;
import garbedor.whatsappupdate.common.SharedPrefManager;
import garbedor.whatsappupdate.common.anim.TransactionAnimation;
import garbedor.whatsappupdate.network.BaseErrorResponse;
import garbedor.whatsappupdate.network.BaseResponse;
import garbedor.whatsappupdate.network.VdNetwork;
import garbedor.whatsappupdate.network.error.NetworkException;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules that the screens rest on: stored values, responses, network errors, animations.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * A server error body with a code, a message and the user flag, shared by the response and
     * exception tests.
     */
    private static final String SERVER_ERROR = "{\"error\":{\"status_code\":7,\"message\":\"Maintenance\",\"is_user_message\":true}}";

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    @Test
    public void sharedPrefManagerGivesDefaultsUntilSetAndClearsAll() {
        SharedPrefManager pref = SharedPrefManager.getInstance(RuntimeEnvironment.getApplication());
        // Cleared first because the instance and its storage are shared across tests.
        pref.clearAllData();
        assertFalse(pref.getRateStatus());
        assertEquals(0, pref.getRateCancelCount());
        assertEquals("", pref.getSuggestedApp());
        // The defaults are the given default for strings, zero for numbers, and true for the
        // DefaultTrue boolean.
        assertEquals("init", pref.getStringValue("key", "init"));
        assertEquals(0L, pref.getLongValue("key"));
        assertEquals(0f, pref.getFloatValue("key"), 0f);
        assertTrue(pref.getBooleanValueDefaultTrue("key"));

        pref.setRateStatus(true);
        pref.setRateCancelCount(2);
        pref.putLongValue("long", 5L);
        pref.putFloatValue("float", 1.5f);
        pref.putBooleanValue("flag", false);
        assertTrue(pref.getRateStatus());
        assertEquals(2, pref.getRateCancelCount());
        assertEquals(5L, pref.getLongValue("long"));
        assertEquals(1.5f, pref.getFloatValue("float"), 0f);
        assertFalse(pref.getBooleanValueDefaultTrue("flag"));

        pref.clearAllData();
        assertFalse(pref.getRateStatus());
        assertEquals(0, pref.getRateCancelCount());
        // clearAllData also removes keys outside the rating state, so flag falls back to true.
        assertTrue(pref.getBooleanValueDefaultTrue("flag"));
    }

    @Test
    public void responsesTellFreshnessNextPageAndErrors() {
        BaseResponse response = new BaseResponse();
        // A new response has no update time, so it is invalid and needs a reload.
        assertFalse(response.isValid());
        assertTrue(response.needToReload());
        // One minute old: valid and not yet due for reload.
        response.mUpdateTime = System.currentTimeMillis() - 60 * 1000;
        assertTrue(response.isValid());
        assertFalse(response.needToReload());
        // Nine minutes old: still valid but due for reload, so the reload age lies between one and
        // nine minutes.
        response.mUpdateTime = System.currentTimeMillis() - 9 * 60 * 1000;
        assertTrue(response.isValid());
        assertTrue(response.needToReload());
        // With no paging data the next page is 0.
        assertEquals(0, response.nextPage());

        // start_point 20 plus items 10 gives a next page of 30, and hasNext is set.
        response = new Gson().fromJson("{\"scrolling\":{\"start_point\":20,\"items\":10}}", BaseResponse.class);
        assertEquals(30, response.nextPage());
        assertTrue(response.page.hasNext);
        // With no error object, hasError is false, the code is 0 and the reason is empty.
        assertFalse(response.hasError());
        assertEquals(0, response.getErrorCode());
        assertEquals("", response.getReason());

        BaseErrorResponse error = new Gson().fromJson(SERVER_ERROR, BaseErrorResponse.class);
        assertTrue(error.hasError());
        assertTrue(error.isUserMessage());
        assertEquals(7, error.getErrorCode());
        assertEquals("Maintenance", error.getReason());
    }

    @Test
    public void networkExceptionsTellTheirKindCodeAndMessage() {
        // Timeouts and unknown hosts get their own texts; any other IOException gets the generic
        // one.
        assertEquals("Can not connect to server", message(NetworkException.networkError(new SocketTimeoutException())));
        assertEquals("Unknow Host to connect", message(NetworkException.networkError(new UnknownHostException())));
        NetworkException network = NetworkException.networkError(new IOException("down"));
        assertEquals(NetworkException.Kind.NETWORK, network.getKind());
        // The kinds carry fixed codes: network -2, unexpected -1, http -3. A server error takes
        // its code from the body, or 0 when the body has none.
        assertEquals(-2, network.getErrorCode());
        assertEquals("Network error happen", message(network));
        assertNull(network.getErrorResponse());

        NetworkException unexpected = NetworkException.unexpectedError(new IllegalStateException("bug"));
        assertEquals(NetworkException.Kind.UNEXPECTED, unexpected.getKind());
        assertEquals(-1, unexpected.getErrorCode());
        // An unexpected error has an empty text, which is why MainActivity falls back to its own
        // string.
        assertEquals("", message(unexpected));

        BaseErrorResponse body = new Gson().fromJson(SERVER_ERROR, BaseErrorResponse.class);
        NetworkException server = NetworkException.serverError(body);
        assertEquals(NetworkException.Kind.SERVER, server.getKind());
        // A server error keeps the same body object it was given.
        assertSame(body, server.getErrorResponse());
        assertEquals(7, server.getErrorCode());
        assertEquals("Maintenance", message(server));
        assertEquals(0, NetworkException.serverError(new BaseErrorResponse()).getErrorCode());
    }

    @Test
    public void httpErrorsTellTheirStatusRangeAndReadTheErrorBody() {
        // 404 shows 400 and 511 shows 500, but 452 shows 600, so the shown code is not always the
        // status's hundred.
        assertEquals("Error code: 400", message(httpError(404, "")));
        assertEquals("Error code: 600", message(httpError(452, "")));
        assertEquals("Error code: 500", message(httpError(511, "")));

        NetworkException http = httpError(503, SERVER_ERROR);
        assertEquals(NetworkException.Kind.HTTP, http.getKind());
        // An HTTP error reports -3 whatever the status, while the server's message is parsed from
        // the error body with the given Retrofit.
        assertEquals(-3, http.getErrorCode());
        assertEquals("Maintenance", http.getErrorResponse().getReason());
        // A body that is not JSON leaves the error response null instead of throwing.
        assertNull(httpError(500, "<html>").getErrorResponse());
    }

    private static NetworkException httpError(int code, String body) {
        // A minimal Retrofit with only Gson is enough for NetworkException to parse error bodies.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://127.0.0.1/")
                .addConverterFactory(GsonConverterFactory.create()).build();
        return NetworkException.httpError("http://127.0.0.1/", Response.error(code,
                ResponseBody.create(MediaType.get("application/json"), body)), retrofit);
    }

    private static String message(NetworkException exception) {
        return exception.getLocalizedMessageError(RuntimeEnvironment.getApplication());
    }

    @Test
    public void onlyTheNullableClientReadsAnEmptyBodyAsNull() throws Exception {
        // An empty list file at the path the API requests.
        File list = new File(mFolder.getRoot(), "s/3xua6eocxr007zh/tools_update.txt");
        list.getParentFile().mkdirs();
        list.createNewFile();
        HttpServer server = FileServer.start(URI.create(System.getProperty("vd.server")).getPort(), mFolder.getRoot());
        try {
            // The nullable client turns the empty body into a null body.
            assertNull(VdNetwork.getVdApiNullable().getSuggestedApp().toBlocking().single().body());
            // The default client fails to parse the same empty body; materialize turns that
            // failure into an onError notification the test can inspect.
            assertTrue(VdNetwork.getVdApi().getSuggestedApp().materialize().toBlocking().first().isOnError());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void activityAnimationsPairTheirEnterAndExit() {
        // A plain Activity is enough, because the shadow records the last pending-transition pair.
        Activity activity = Robolectric.setupActivity(Activity.class);
        ShadowActivity shadow = shadowOf(activity);
        // Slide left enters from the right and leaves to the left; slide right is its mirror.
        TransactionAnimation.setSlideLeft(activity);
        assertEquals(R.anim.slide_in_right, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_left, shadow.getPendingTransitionExitAnimationResourceId());
        TransactionAnimation.setSlideRight(activity);
        assertEquals(R.anim.slide_in_left, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_right, shadow.getPendingTransitionExitAnimationResourceId());
        // Slide up enters upward and leaves downward; fade out pairs the platform fade-in with a
        // fast fade-out.
        TransactionAnimation.setSlideUp(activity);
        assertEquals(R.anim.slide_in_up, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.slide_out_down, shadow.getPendingTransitionExitAnimationResourceId());
        TransactionAnimation.setFadeOut(activity);
        assertEquals(android.R.anim.fade_in, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fade_out_fast, shadow.getPendingTransitionExitAnimationResourceId());
    }
}
