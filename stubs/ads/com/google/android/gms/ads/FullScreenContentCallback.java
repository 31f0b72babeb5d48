// Stand-in for the Google Mobile Ads SDK class FullScreenContentCallback, for running the app
// without the ad service.
package com.google.android.gms.ads;

/**
 * Told by a full-screen ad's show: shown, then dismissed. A failed show is never reported.
 */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
