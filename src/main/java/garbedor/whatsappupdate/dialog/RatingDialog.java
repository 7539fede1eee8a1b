/*
 * Builds a rating dialog with a smile-rating widget and two buttons, forwarding each press to a
 * DialogListener along with the dialog. The dialog goes into a static field that every call
 * overwrites.
 */
package garbedor.whatsappupdate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.hsalf.smilerating.SmileRating;

import garbedor.whatsappupdate.R;
import garbedor.whatsappupdate.listener.DialogListener;
import garbedor.whatsappupdate.util.AppUtil;

public class RatingDialog {

    static Dialog mDialog;

    public static Dialog getDialog(Context context, DialogListener dialogListener) {
        return create(context, dialogListener);
    }


    /**
     * requestWindowFeature must run before setContentView, an order kept here; the transparent
     * window background lets the layout's own shape show instead of the default frame.
     */
    private static Dialog create(final Context context, final DialogListener dialogListener) {
        mDialog = new Dialog(context, R.style.RatingDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setContentView(R.layout.dialog_rating);

        final TextView btnRate = mDialog.findViewById(R.id.btn_rate);
        final TextView btnLater = mDialog.findViewById(R.id.btn_later);
        final SmileRating smileRating = mDialog.findViewById(R.id.smile_rating);
        // Opens the widget with a smile already selected rather than none.
        smileRating.setSelectedSmile(4);

        btnRate.setBackgroundResource(AppUtil.getBackgroundResourceByVersion());
        btnLater.setBackgroundResource(AppUtil.getBackgroundResourceByVersion());

        // Neither handler dismisses the dialog; the listener receives it and decides, and with a
        // null listener the buttons do nothing. The handlers read the static field at click time,
        // so they pass whichever dialog this class built last.
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener != null) {
                    dialogListener.onPositiveButton(mDialog);
                }
            }
        });
        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener != null) {
                    dialogListener.onNegativeButton(mDialog);
                }
            }
        });

        return mDialog;

    }

}
