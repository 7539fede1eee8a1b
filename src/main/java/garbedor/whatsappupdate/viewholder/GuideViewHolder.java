/*
 * Binds one row of a guide page. On any tab but 1 it shows the tip at the position. On tab 1 it
 * shows the app's name and loads its icon in the background. It also sets a click handler that
 * opens SuggestedAppDialog, whose positive button dismisses the dialog and opens the app's store
 * page.
 */
package garbedor.whatsappupdate.viewholder;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import garbedor.whatsappupdate.R;
import garbedor.whatsappupdate.common.ImageUtility;
import garbedor.whatsappupdate.dialog.SuggestedAppDialog;
import garbedor.whatsappupdate.listener.DialogListener;
import garbedor.whatsappupdate.model.SuggestedAppModel;
import garbedor.whatsappupdate.util.AppUtil;

/**
 * A row of the guide: a tip, or on tab 1 a suggested app that opens its dialog when tapped.
 */
public class GuideViewHolder extends RecyclerView.ViewHolder {

    private TextView mTvContent;
    private ImageView mImgIcon;

    public GuideViewHolder(View itemView) {
        super(itemView);
        mTvContent = itemView.findViewById(R.id.tv_content);
        mImgIcon = itemView.findViewById(R.id.img_icon);
    }

    /**
     * With attachToRoot false, the RecyclerView adds the row itself.
     */
    public static View getRootView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_guide, parent, false);
    }

    public void setData(int position, String[] tips, int tabPosition, ArrayList<SuggestedAppModel> suggestedAppModels) {
        // The tab index picks the data: position must fall within tips on other tabs and within
        // suggestedAppModels on tab 1.
        if (tabPosition != 1) {
            mTvContent.setText(tips[position]);
            return;
        }
        // Final so the click listener uses the model bound to this row.
        final SuggestedAppModel suggestedAppModel = suggestedAppModels.get(position);
        mTvContent.setText(suggestedAppModel.getName());
        // The image view keeps its current picture until the bitmap arrives, and keeps it if the
        // load fails.
        ImageUtility.loadBitmapFromUrl(itemView.getContext(), suggestedAppModel.getIcon(), mImgIcon);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                SuggestedAppDialog.getDialog(v.getContext(), suggestedAppModel, new DialogListener() {
                    @Override
                    public void onNegativeButton(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveButton(Dialog dialog) {
                        dialog.dismiss();
                        // Uses the clicked view's context, so the store opens from whichever
                        // activity hosts the list.
                        AppUtil.openStorePage(v.getContext(), suggestedAppModel.getPackageName());
                    }
                }).show();
            }
        });
    }
}
