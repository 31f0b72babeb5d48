// Stand-in for the Google Mobile Ads SDK class AdLoader, for running the app without the ad
// service.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Loads blank native ads.
 */
public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;
    private int adsToHandOut = 0;

    private AdLoader(NativeAd.OnNativeAdLoadedListener nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    /**
     * True until every ad asked for has been handed to the listener.
     */
    public boolean isLoading() {
        return adsToHandOut > 0;
    }

    /**
     * Hands out maxNumberOfAds blank ads, one callback each on the main looper. The count drops
     * before each callback, so isLoading() is already false in the callback of the last ad.
     */
    public void loadAds(AdRequest adRequest, int maxNumberOfAds) {
        adsToHandOut += maxNumberOfAds;
        Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 0; i < maxNumberOfAds; i++) {
            handler.post(() -> {
                adsToHandOut--;
                nativeAdListener.onNativeAdLoaded(new NativeAd());
            });
        }
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        /**
         * The listener is not kept: the stand-in's loads do not fail.
         */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(nativeAdListener);
        }
    }
}
