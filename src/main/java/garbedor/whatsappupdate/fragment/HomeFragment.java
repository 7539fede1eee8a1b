/*
 * Builds the home screen. It inflates the layout, binds its views, links a tab strip to a pager of
 * child pages, shows a banner ad, and requests an interstitial ad while a progress dialog is up.
 * The view fields are bound in onCreateView and cleared in onDestroyView, so they are usable only
 * between those two callbacks.
 */
package garbedor.whatsappupdate.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import garbedor.whatsappupdate.R;
import garbedor.whatsappupdate.activities.FAQActivity;
import garbedor.whatsappupdate.adapter.HomeAdapter;
import garbedor.whatsappupdate.util.AdUtil;
import garbedor.whatsappupdate.util.DialogUtil;

public class HomeFragment extends BaseFragment {

    public static final String[] TABS = {"GENERAL", "ADVANCE"};

    @BindView(R.id.tab_indicator)
    TabLayout mIndicatorTab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.layout_admob)
    LinearLayout mLayoutAdmob;

    private HomeAdapter mHomeAdapter;
    private Unbinder mUnbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cast requires the root of fragment_home to be a LinearLayout; any other root type
        // throws ClassCastException.
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_home, container, false);
        // The Unbinder is kept so onDestroyView can release this same binding.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The child fragment manager scopes the pager's page fragments to this fragment rather
        // than to the hosting activity.
        mHomeAdapter = new HomeAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mHomeAdapter);
        // This runs after setAdapter because TabLayout builds its tabs from the adapter that the
        // pager already holds.
        mIndicatorTab.setupWithViewPager(mViewPager);

        AdUtil.showBanner(mActivity, mLayoutAdmob, true);
        // An interstitial is requested each time the view is created, so recreating the view asks
        // for another ad.
        showInterstitialAd();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    private void showInterstitialAd() {
        // The progress dialog is closed in both the loaded and the failed callbacks, so it is
        // dismissed whichever way the request ends.
        DialogUtil.showSimpleProgressDialog(mActivity);
        final InterstitialAd interstitialAd = new InterstitialAd(mActivity);
        AdUtil.showInterstitialAd(interstitialAd, new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                DialogUtil.closeProgressDialog();
                // The ad is shown only once it has loaded; the local variable is final so the
                // anonymous listener can reach it.
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                DialogUtil.closeProgressDialog();
            }
        });
    }

    /**
     * Clicks reach this method through the debounced listener that the binding class attaches.
     */
    @OnClick(R.id.btn_faq)
    public void onClickBtnFaq() {
        startActivity(new Intent(getActivity(), FAQActivity.class));
    }
}
