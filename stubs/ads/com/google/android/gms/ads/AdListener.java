// Stand-in for the Google Mobile Ads SDK class AdListener, for running the app without the ad
// service.
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * Never called by the stand-in: its loads do not fail.
     */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
