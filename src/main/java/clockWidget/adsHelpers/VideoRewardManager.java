/*
 * Keeps one AdMob rewarded ad for the whole process and shows it on request. loadVideoReward
 * records the latest ad unit id and listener and starts a load only when no ad is held. A loaded
 * ad clears itself once shown and loads the next one when dismissed. showVideoReward plays a held
 * ad and returns true, or starts a load and returns false.
 */
package clockWidget.adsHelpers;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class VideoRewardManager {

    private static VideoRewardManager INSTANCE;
    private RewardedAd mRewardedAd;
    private VideoRewardListener listener;
    private String videoRewardId = "";


    private VideoRewardManager() {

    }

    public synchronized static VideoRewardManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new VideoRewardManager();
        }
        return INSTANCE;
    }


    public void loadVideoReward(Activity activity, String videoRewardId, VideoRewardListener listener) {

        // Id and listener are replaced on every call, even when an ad is already loaded, so the
        // current ad's callbacks reach the newest listener.
        this.videoRewardId = videoRewardId;

        this.listener = listener;

        if (mRewardedAd == null) {

            AdRequest adRequest = new AdRequest.Builder().build();

            RewardedAd.load(activity, videoRewardId, adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                    // No retry here; the next loadVideoReward or showVideoReward call starts
                    // another load.
                    mRewardedAd = null;
                }

                @Override
                public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                    mRewardedAd = rewardedAd;
                    mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {

                            // Cleared when shown so isVideoAvailable turns false and the reload on
                            // dismissal passes the null check.
                            mRewardedAd = null;
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {

                            if (VideoRewardManager.this.listener != null)
                                VideoRewardManager.this.listener.onVideoAdFailedToShowFullScreenContent();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {

                            if (VideoRewardManager.this.listener != null)
                                VideoRewardManager.this.listener.onVideoAdDismissedFullScreenContent();
                            // Preloads the next ad with the newest id and listener; the activity
                            // is the one captured from the call that loaded this ad.
                            loadVideoReward(activity, VideoRewardManager.this.videoRewardId,
                                    VideoRewardManager.this.listener);
                        }
                    });
                }
            });

        }
    }

    public boolean showVideoReward(Activity activity) {
        if (mRewardedAd != null) {
            // The reward callback is separate from the full-screen callback; onUserEarnedReward
            // goes to whichever listener is stored when the reward arrives.
            mRewardedAd.show(activity, rewardItem -> {
                if (listener != null) {
                    listener.onUserEarnedReward();
                }
            });
            return true;
        } else {
            // Nothing to show: a load starts with the stored id and listener and false is
            // returned, so the caller must try again later.
            loadVideoReward(activity, videoRewardId, listener);
        }
        return false;
    }

    public boolean isVideoAvailable() {
        return mRewardedAd != null;
    }


    public interface VideoRewardListener {
        void onVideoAdFailedToShowFullScreenContent();

        void onVideoAdDismissedFullScreenContent();

        void onUserEarnedReward();

    }


}
