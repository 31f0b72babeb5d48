// Stand-in for the Google Mobile Ads SDK class AdView, for running the app without the ad
// service.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A plain, empty banner view.
 */
public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Fills with a blank ad: the view stays empty, and no listener is told since none is set.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
