/*
 * Starts the file server, launches MainActivity under Robolectric, waits until the page at index 1
 * shows rows, then prints the action-bar title and the rows of every tab. The server is stopped in
 * finally, so its port is freed even when a step fails.
 */
package garbedor.whatsappupdate;

import android.support.design.widget.TabLayout;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URI;

import fileserver.FileServer;
import garbedor.whatsappupdate.activities.MainActivity;

/**
 * The app's start here: its launcher activity under Robolectric, with the stand-in file server of
 * stubs/ on the port of vd.server. Prints what the home screen shows. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Only the port of the vd.server URI is used, and the server always binds to loopback.
        HttpServer server = FileServer.start(URI.create(System.getProperty("vd.server")).getPort(), new File("stubs/files"));
        try {
            final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            // The result is ignored: if index 1 still has no rows after ten seconds, the printing
            // goes ahead anyway.
            Screen.idleUntil(() -> !Screen.rows(activity, 1).isEmpty());
            System.out.println("Action bar: " + activity.getSupportActionBar().getTitle());
            TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_indicator);
            for (int tab = 0; tab < tabs.getTabCount(); tab++) {
                System.out.println("Tab " + tabs.getTabAt(tab).getText() + ":");
                for (String row : Screen.rows(activity, tab)) {
                    System.out.println("  " + row);
                }
            }
        } finally {
            // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
            server.stop(0);
        }
    }
}
