/*
 * Small helpers that pick a button background by OS version and open an app's store page.
 */
package garbedor.whatsappupdate.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import garbedor.whatsappupdate.R;

public class AppUtil {

    /**
     * A ripple from Lollipop on, a plain pressed-state selector before it.
     */
    public static int getBackgroundResourceByVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? R.drawable.bg_button_ripple : R.drawable.bg_button;
    }

    public static void openStorePage(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
