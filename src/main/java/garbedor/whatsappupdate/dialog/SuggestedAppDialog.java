/*
 * Builds a dialog promoting one suggested app: title, description, icon and a content image come
 * from a SuggestedAppModel, and the two buttons report to a DialogListener. It reuses the rating
 * dialog's style and the same static-field pattern, so each call replaces the stored dialog.
 */
package garbedor.whatsappupdate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import garbedor.whatsappupdate.R;
import garbedor.whatsappupdate.common.ImageUtility;
import garbedor.whatsappupdate.listener.DialogListener;
import garbedor.whatsappupdate.model.SuggestedAppModel;
import garbedor.whatsappupdate.util.AppUtil;

public class SuggestedAppDialog {

    static Dialog mDialog;

    public static Dialog getDialog(Context context, SuggestedAppModel suggestedAppModel, DialogListener dialogListener) {
        return create(context, suggestedAppModel, dialogListener);
    }


    /**
     * The model must be non-null because its getters are read at once; its icon and image values
     * go to ImageUtility.loadBitmapFromUrl together with the context and target views.
     */
    private static Dialog create(final Context context, SuggestedAppModel suggestedAppModel, final DialogListener dialogListener) {
        mDialog = new Dialog(context, R.style.RatingDialog);
        // The window feature is requested before setContentView, as Android requires, and the
        // transparent background leaves only the layout visible.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.setContentView(R.layout.dialog_suggested_app);

        final TextView btnRate = mDialog.findViewById(R.id.btn_rate);
        final TextView btnLater = mDialog.findViewById(R.id.btn_later);
        final TextView tvTitle = mDialog.findViewById(R.id.tv_title);
        final TextView tvDesc = mDialog.findViewById(R.id.tv_desc);
        final ImageView imgIcon = mDialog.findViewById(R.id.img_icon);
        final ImageView imgContent = mDialog.findViewById(R.id.img_content);

        tvTitle.setText(suggestedAppModel.getName());
        tvDesc.setText(suggestedAppModel.getDesc());
        ImageUtility.loadBitmapFromUrl(context, suggestedAppModel.getIcon(), imgIcon);
        ImageUtility.loadBitmapFromUrl(context, suggestedAppModel.getImage(), imgContent);

        btnRate.setBackgroundResource(AppUtil.getBackgroundResourceByVersion());
        btnLater.setBackgroundResource(AppUtil.getBackgroundResourceByVersion());

        // The positive button keeps the id btn_rate from the rating layout. Each click forwards
        // the dialog held in the static field at that moment and leaves dismissal to the listener;
        // a null listener makes both buttons inert.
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
