/*
 * Reads the rows shown on each tab page of the home screen and polls the Robolectric main looper
 * until work posted from other threads shows up. rows drains pending main-thread tasks before it
 * reads, so idleUntil can call it as its condition.
 */
package garbedor.whatsappupdate;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Reads the home screen as a user sees it, and waits for work that comes back from other threads.
 */
public class Screen {

    /**
     * The texts of the rows that the page of the given tab shows.
     */
    public static List<String> rows(Activity activity, int tab) {
        // Runs the queued main-looper tasks first, so that adapter updates posted from other
        // threads are laid out as child views before they are read.
        shadowOf(getMainLooper()).idle();
        ViewGroup pager = (ViewGroup) activity.findViewById(R.id.view_pager);
        // Takes the page as the pager's child at the tab's index, and reads only the rows laid out
        // as child views, not every adapter item.
        RecyclerView list = (RecyclerView) pager.getChildAt(tab);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_content)).getText().toString());
        }
        return rows;
    }

    /**
     * Runs the main looper until the condition holds, for ten seconds at most.
     */
    public static boolean idleUntil(Callable<Boolean> condition) throws Exception {
        // Polls every 20 ms and gives false once 10000 ms pass; a condition that throws ends the
        // wait with that exception.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
        }
        return false;
    }
}
