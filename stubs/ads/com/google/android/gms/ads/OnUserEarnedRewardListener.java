// Stand-in for the Google Mobile Ads SDK interface OnUserEarnedRewardListener, for running the
// app without the ad service.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {

    void onUserEarnedReward(RewardItem rewardItem);
}
