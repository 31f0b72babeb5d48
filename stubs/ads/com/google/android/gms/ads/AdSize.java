// Stand-in for the Google Mobile Ads SDK class AdSize, for running the app without the ad
// service.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Carries no dimensions: the stand-in banner shows nothing.
 */
public class AdSize {

    private AdSize() {
    }

    public static AdSize getPortraitAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
