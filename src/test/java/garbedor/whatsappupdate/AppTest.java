/*
 * Runs the app end to end under Robolectric: each test starts MainActivity and reads what appears
 * on screen. The suggested-app server is the local FileServer, started on the port from the
 * vd.server system property and serving files from a folder. Tests that need no network start no
 * server, so the start-up fetch fails into a Toast and leaves the cache alone. The shared
 * SharedPrefManager is wiped before each test. Screen.rows gives the row texts of a tab, and
 * Screen.idleUntil reports whether a condition came true.
 */
package garbedor.whatsappupdate;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import fileserver.FileServer;
import garbedor.whatsappupdate.activities.FAQActivity;
import garbedor.whatsappupdate.activities.MainActivity;
import garbedor.whatsappupdate.common.AppConfig;
import garbedor.whatsappupdate.common.SharedPrefManager;
import garbedor.whatsappupdate.listener.event.SuggestedAppEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One test for each thing the app does, through the app from its launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Read from the vd.server property so the file server starts on the port the tests expect the
     * app to call.
     */
    private static final int PORT = URI.create(System.getProperty("vd.server")).getPort();
    /**
     * A one-entry list in the cached format with no icon, so the row's icon load fails quietly and
     * needs no network.
     */
    private static final String CACHED = "[{\"name\":\"Cached App\",\"desc\":\"Kept here\",\"package_name\":\"com.example.cached\"}]";

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    private SharedPrefManager mPref;

    @Before
    public void setUp() {
        mPref = SharedPrefManager.getInstance(RuntimeEnvironment.getApplication());
        // The instance is shared, so rating state and cache left by earlier tests are cleared
        // here.
        mPref.clearAllData();
    }

    @Test
    public void startsOnTheHomeScreenWithBothTabs() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("Update Guide", activity.getSupportActionBar().getTitle());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_indicator);
        assertEquals("GENERAL", tabs.getTabAt(0).getText());
        assertEquals("ADVANCE", tabs.getTabAt(1).getText());
    }

    @Test
    public void generalTabListsTheTips() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Tab 0 must list every tip, in order.
        assertEquals(Arrays.asList(activity.getResources().getStringArray(R.array.tips)), Screen.rows(activity, 0));
    }

    @Test
    public void advanceTabReadsTheCacheAgainOnEachEvent() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Nothing cached and no server, so tab 1 starts empty.
        assertEquals(Collections.emptyList(), Screen.rows(activity, 1));
        mPref.setSuggestedApp(CACHED);
        // Writing the cache alone changes nothing on screen; the event makes the started fragment
        // read it again.
        SuggestedAppEvent.post();
        assertEquals(Collections.singletonList("Cached App"), Screen.rows(activity, 1));
    }

    /**
     * Counts SuggestedAppEvent posts, so a test can wait for the fetch to succeed.
     */
    public static class Events {
        int mCount;

        @Subscribe
        public void onSuggestedAppEvent(SuggestedAppEvent event) {
            mCount++;
        }
    }

    @Test
    public void fetchesTheSuggestedAppsAtStartIntoTheCache() throws Exception {
        // Serves the stub files, whose list holds the three apps checked below.
        HttpServer server = FileServer.start(PORT, new File("stubs/files"));
        final Events events = new Events();
        // Registered before the activity starts, so the event from its fetch cannot be missed.
        EventBus.getDefault().register(events);
        try {
            final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            // Exactly one event, because the fetch runs once per creation.
            assertTrue(Screen.idleUntil(() -> events.mCount == 1));
            assertEquals(Arrays.asList("Status Saver", "Chat Backup", "Sticker Maker"), Screen.rows(activity, 1));
            // The cache holds the data list as JSON; one package name from the stub is enough to
            // show it was written.
            assertTrue(mPref.getSuggestedApp().contains("com.example.chatbackup"));
        } finally {
            EventBus.getDefault().unregister(events);
            server.stop(0);
        }
    }

    @Test
    public void aFailedFetchIsToldAndTheCachedListStays() throws Exception {
        // The cache is filled first, so each failure below can be shown to leave it untouched.
        mPref.setSuggestedApp(CACHED);
        // No server: the connection fails with an IOException, so the network-error text is shown.
        assertEquals("Network error happen", toastAtStart(null));
        // No file: the server answers with a 4xx status, which httpError reports as Error code:
        // 400.
        assertEquals("Error code: 400", toastAtStart(""));
        // A body with an error object is a server error, and its message is shown as sent.
        assertEquals("Maintenance", toastAtStart("{\"error\":{\"message\":\"Maintenance\"}}"));
        // A JSON array cannot parse into the response object. That is an unexpected error with an
        // empty message, so the generic text is shown.
        assertEquals("Can not get the suggested apps", toastAtStart("[]"));
        // After four failed fetches the cache still holds exactly the value written at the start.
        assertEquals(CACHED, mPref.getSuggestedApp());
    }

    /**
     * Starts the app against a server whose list file holds body (no server for null, no file for
     * an empty body) and gives the text of the Toast that it shows.
     */
    private String toastAtStart(String body) throws Exception {
        File root = mFolder.newFolder();
        // An empty body means no file at all, not an empty file, so the server answers with an
        // error status.
        if (body != null && !body.isEmpty()) {
            // The path the API requests for the list.
            File list = new File(root, "s/3xua6eocxr007zh/tools_update.txt");
            list.getParentFile().mkdirs();
            Files.write(list.toPath(), body.getBytes("UTF-8"));
        }
        // A null body means no server on the port, so the connection itself fails.
        HttpServer server = body == null ? null : FileServer.start(PORT, root);
        try {
            // Reset first so the wait below sees only the Toast from this start.
            ShadowToast.reset();
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            assertTrue(Screen.idleUntil(() -> ShadowToast.getLatestToast() != null));
            // The cached row stays on screen while the failure is reported.
            assertEquals(Collections.singletonList("Cached App"), Screen.rows(activity, 1));
            return ShadowToast.getTextOfLatestToast();
        } finally {
            if (server != null) {
                server.stop(0);
            }
        }
    }

    @Test
    public void tappingASuggestedAppOpensItsDialogAndStorePage() {
        mPref.setSuggestedApp(CACHED);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals(Collections.singletonList("Cached App"), Screen.rows(activity, 1));
        ((RecyclerView) ((ViewGroup) activity.findViewById(R.id.view_pager)).getChildAt(1)).getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Cached App", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Kept here", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        // The assertions below show that btn_rate is the positive button: it dismisses the dialog
        // and opens the store.
        dialog.findViewById(R.id.btn_rate).performClick();
        assertFalse(dialog.isShowing());
        assertStorePage(activity, "com.example.cached");
    }

    private static void assertStorePage(MainActivity activity, String packageName) {
        // getNextStartedActivity consumes the intent, so each call checks a newer start.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + packageName, intent.getDataString());
    }

    @Test
    public void backAsksForARatingUntilRatedOrPutOffEnoughTimes() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // With fresh prefs the app is neither rated nor put off, so back shows the rating dialog.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_rate).performClick();
        assertFalse(dialog.isShowing());
        // Rating keeps the activity open; only the store page is started.
        assertFalse(activity.isFinishing());
        assertTrue(mPref.getRateStatus());
        assertStorePage(activity, "garbedor.whatsappupdate");
        activity.onBackPressed();
        // Once the app is rated, back finishes the activity directly.
        assertTrue(activity.isFinishing());

        // Cleared so the Later path is counted from zero.
        mPref.clearAllData();
        for (int i = 0; i < AppConfig.TIMES_TO_SHOW_RATE; i++) {
            activity = Robolectric.setupActivity(MainActivity.class);
            activity.onBackPressed();
            // While the count is below the limit, back shows the dialog instead of finishing, and
            // Later then finishes.
            assertFalse(activity.isFinishing());
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_later).performClick();
            assertTrue(activity.isFinishing());
        }
        assertEquals(AppConfig.TIMES_TO_SHOW_RATE, mPref.getRateCancelCount());
        // With the count at the limit, back finishes with no dialog.
        activity = Robolectric.setupActivity(MainActivity.class);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void faqButtonOpensTheFaqPage() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The intent started by the FAQ button is replayed into a real FAQActivity.
        activity.findViewById(R.id.btn_faq).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FAQActivity.class.getName(), intent.getComponent().getClassName());
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class, intent).setup().get();
        // The content frame's only child is the WebView set by setContentView.
        WebView webView = (WebView) ((ViewGroup) faq.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(AppConfig.FAQ_LINK, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void homeShowsTheBannerAndClosesTheProgressDialogOnceTheAdFails() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // On start the banner sits in layout_admob.
        assertTrue(((LinearLayout) activity.findViewById(R.id.layout_admob)).getChildAt(0) instanceof AdView);
        // The latest dialog at start must be a ProgressDialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        // Rows are read before the check so that start-up work, the ad failure included, has been
        // handled first.
        Screen.rows(activity, 0);
        assertFalse(progress.isShowing());
    }
}
