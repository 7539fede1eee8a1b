/*
 * Builds each home page as a RecyclerView. Its adapter gets the tips array, this page's tab index
 * and the suggested apps parsed from the JSON cache. The list is read in onCreateView and again on
 * each SuggestedAppEvent. The fragment is registered on the EventBus only between onStart and
 * onStop, so an event posted while it is stopped is missed, and the page keeps the cache as it was
 * at its last read.
 */
package garbedor.whatsappupdate.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import garbedor.whatsappupdate.R;
import garbedor.whatsappupdate.adapter.GuideAdapter;
import garbedor.whatsappupdate.common.SharedPrefManager;
import garbedor.whatsappupdate.listener.event.SuggestedAppEvent;
import garbedor.whatsappupdate.model.SuggestedAppModel;

/**
 * One page of the home pager: the tips on tab 0, the cached suggested apps on tab 1, read again
 * each time a SuggestedAppEvent is posted while the page is started.
 */
public class GuideFragment extends BaseFragment {

    /**
     * Bundle key for the tab index. Arguments survive re-creation, which a constructor field would
     * not.
     */
    private static final String ARG_TAB_POSITION = "ARG_TAB_POSITION";

    private RecyclerView mRecyclerView;

    public static GuideFragment newInstance(int tabPosition) {
        Bundle args = new Bundle();
        args.putInt(ARG_TAB_POSITION, tabPosition);
        GuideFragment fragment = new GuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself; with attachToRoot false, the pager adds
        // the view.
        mRecyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_guide, container, false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        showData();
        return mRecyclerView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so events reach the fragment only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * MAIN delivers the event on the UI thread even if it is posted elsewhere, which setAdapter
     * requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuggestedAppEvent(SuggestedAppEvent event) {
        showData();
    }

    private void showData() {
        // Gson gives null when the cache holds no JSON, e.g. before any fetch has succeeded. Null
        // then becomes an empty list, so tab 1 shows no rows.
        ArrayList<SuggestedAppModel> suggestedApps = new Gson().fromJson(
                SharedPrefManager.getInstance(mActivity.getApplicationContext()).getSuggestedApp(),
                new TypeToken<ArrayList<SuggestedAppModel>>() {}.getType());
        // Builds a whole new adapter each time instead of updating data, so the page always shows
        // the full current cache.
        mRecyclerView.setAdapter(new GuideAdapter(mActivity, getResources().getStringArray(R.array.tips),
                getArguments().getInt(ARG_TAB_POSITION),
                suggestedApps == null ? new ArrayList<SuggestedAppModel>() : suggestedApps));
    }
}
