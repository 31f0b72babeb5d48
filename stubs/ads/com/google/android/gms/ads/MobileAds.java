// Stand-in for the Google Mobile Ads SDK class MobileAds, for running the app without the ad
// service.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    /**
     * Does nothing: there is no ad service to start.
     */
    public static void initialize(Context context) {
    }
}
