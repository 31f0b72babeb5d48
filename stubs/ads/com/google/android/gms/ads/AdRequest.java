// Stand-in for the Google Mobile Ads SDK class AdRequest, for running the app without the ad
// service.
package com.google.android.gms.ads;

/**
 * A request carries nothing; every load with it fills with a blank ad.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
