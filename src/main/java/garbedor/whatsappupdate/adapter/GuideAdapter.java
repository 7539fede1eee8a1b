/*
 * Feeds a RecyclerView from either a tips array or a list of suggested-app models, chosen by the
 * tab index fixed at construction. Row views come from GuideViewHolder.getRootView, and each bind
 * hands the holder its position, both data sets and the tab index, so the holder chooses what to
 * show.
 */
package garbedor.whatsappupdate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;

import garbedor.whatsappupdate.model.SuggestedAppModel;
import garbedor.whatsappupdate.viewholder.GuideViewHolder;

public class GuideAdapter extends RecyclerView.Adapter<GuideViewHolder> {

    private Context mContext;
    private String[] mListTips;
    private int mTabPosition;

    private ArrayList<SuggestedAppModel> mListSuggestedAppModels;

    public GuideAdapter(Context context, String[] arrData, int tabPosition, ArrayList<SuggestedAppModel> arrSuggestedAppModels) {
        mContext = context;
        mListTips = arrData;
        mTabPosition = tabPosition;
        mListSuggestedAppModels = arrSuggestedAppModels;
    }

    @Override
    public GuideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GuideViewHolder(GuideViewHolder.getRootView(mContext, parent));
    }

    @Override
    public void onBindViewHolder(GuideViewHolder holder, int position) {
        holder.setData(position, mListTips, mTabPosition, mListSuggestedAppModels);
    }

    /**
     * Counts the suggested list on tab 1 and the tips array on every other tab, so the source that
     * tab uses must be non-null; the other is not read here.
     */
    @Override
    public int getItemCount() {
        // Tab 1 lists suggested apps, the other tabs list tips
        return mTabPosition == 1 ? mListSuggestedAppModels.size() : mListTips.length;
    }
}
