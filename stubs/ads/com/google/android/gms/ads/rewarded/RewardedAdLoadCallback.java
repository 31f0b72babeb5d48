// Stand-in for the Google Mobile Ads SDK class RewardedAdLoadCallback, for running the app
// without the ad service.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAdLoadCallback {

    public void onAdLoaded(RewardedAd rewardedAd) {
    }

    /**
     * Never called by the stand-in: its loads do not fail.
     */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
