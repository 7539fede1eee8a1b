/*
 * Keeps at most one progress dialog alive across the app, in a static field.
 */
package garbedor.whatsappupdate.util;

import android.app.Activity;
import android.app.ProgressDialog;

import garbedor.whatsappupdate.R;

public class DialogUtil {

    /**
     * The one progress dialog that is showing, if any.
     */
    private static ProgressDialog mProgressDialog;

    public static void showSimpleProgressDialog(Activity activity) {
        // Any dialog still open is closed first, so a second show never leaves an earlier dialog
        // on screen.
        closeProgressDialog();
        mProgressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.loading));
    }

    public static void closeProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Cleared even when the dialog is not showing, so the field never holds a dismissed
        // dialog.
        mProgressDialog = null;
    }
}
