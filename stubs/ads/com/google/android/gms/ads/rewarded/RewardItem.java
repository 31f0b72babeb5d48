// Stand-in for the Google Mobile Ads SDK interface RewardItem, for running the app without the
// ad service.
package com.google.android.gms.ads.rewarded;

/**
 * The reward handed to OnUserEarnedRewardListener; the app reads nothing from it.
 */
public interface RewardItem {
}
