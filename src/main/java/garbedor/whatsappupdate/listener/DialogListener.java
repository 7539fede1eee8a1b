/*
 * A pair of callbacks for a dialog's two buttons; each receives the Dialog that was clicked.
 */
package garbedor.whatsappupdate.listener;

import android.app.Dialog;

public interface DialogListener {
    void onNegativeButton(Dialog dialog);

    void onPositiveButton(Dialog dialog);
}
