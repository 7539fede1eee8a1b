/*
 * Wraps AdMob loading for a banner and an interstitial; both take their ad unit IDs from
 * AppConfig.
 */
package garbedor.whatsappupdate.util;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import garbedor.whatsappupdate.common.AppConfig;

public class AdUtil {

    /**
     * Puts a banner into the layout and requests its ad, when isShow is set.
     */
    public static void showBanner(Activity activity, LinearLayout layout, boolean isShow) {
        // When isShow is false nothing is added, so the layout stays empty.
        if (!isShow) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AppConfig.AD_ID_BANNER);
        // The view goes into the layout before the request, so the ad can appear as soon as it
        // arrives.
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Requests the interstitial; the listener hears when it has loaded or failed.
     */
    public static void showInterstitialAd(InterstitialAd interstitialAd, AdListener adListener) {
        // The listener is set before loadAd so no load or failure callback is missed. The ad is
        // only requested here; it is not shown.
        interstitialAd.setAdUnitId(AppConfig.AD_ID_INTERSTITIAL);
        interstitialAd.setAdListener(adListener);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
