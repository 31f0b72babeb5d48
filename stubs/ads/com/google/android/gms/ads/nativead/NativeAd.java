// Stand-in for the Google Mobile Ads SDK class NativeAd, for running the app without the ad
// service.
package com.google.android.gms.ads.nativead;

/**
 * A blank native ad: its texts are empty.
 */
public class NativeAd {

    public String getHeadline() {
        return "";
    }

    public String getCallToAction() {
        return "";
    }

    /**
     * Nothing to release.
     */
    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
