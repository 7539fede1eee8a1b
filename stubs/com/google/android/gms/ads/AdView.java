// Stand-in for the ads service's banner view (not served here): there is no ad server, so no ad
// ever fills it and it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * This does nothing, unlike the library, which requests a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
