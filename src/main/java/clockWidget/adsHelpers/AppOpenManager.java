/*
 * Loads, caches and shows a single AdMob app-open ad for the application. loadAppOpen starts a
 * request only when no fresh ad is held. The load callback stores the ad with its load time and
 * attaches a full-screen callback. That callback clears the reference once the ad is shown, fails
 * to show or is dismissed, so a later loadAppOpen can fetch a new one. showAppOpen displays the
 * cached ad only while isAdAvailable holds and no app-open ad is on screen, and each stage is
 * reported to the optional AppOpenInterface passed to loadAppOpen.
 */
package clockWidget.adsHelpers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import clockWidget.R;
import clockWidget.UIApplication;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {


    private final UIApplication myApplication;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private FullScreenContentCallback fullScreenContentCallback;
    /**
     * Kept current by the activity lifecycle callbacks below: set on start and resume, cleared on
     * destroy.
     */
    private Activity currentActivity;
    private long loadTime = 0;
    /**
     * Static, so one flag is shared by every instance; it is set when an ad reaches the screen and
     * reset on dismissal, on a failure to show and on a failed load.
     */
    public static boolean isShowingAd = false;
    /**
     * Set by onAdFailedToLoad and cleared by onAdLoaded, letting callers tell a failed request
     * from one that has not failed.
     */
    public boolean isFailedToLoad = false;


    public AppOpenManager(UIApplication myApplication) {
        this.myApplication = myApplication;
        // Hooks into both the per-activity callbacks, which keep currentActivity up to date, and
        // the process-wide lifecycle.
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Drops the cached ad without notifying the listener; isAdAvailable then returns false, so the
     * next loadAppOpen requests a new ad.
     */
    public void destroyAd() {
        appOpenAd = null;
    }

    public void showAppOpen(Activity activity) {
        // Both checks are needed: an absent or expired ad must not be shown, and the shared flag
        // stops a second show while one is already on screen.
        if (isAdAvailable() && !isShowingAd) {
            appOpenAd.show(activity);
        }
    }


    public void loadAppOpen(AppOpenInterface appOpenInterface) {
        // A request starts only when the ad is null or older than four hours; while a fresh ad is
        // cached the call does nothing.
        if (!isAdAvailable()) {
            loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {

                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            isFailedToLoad = false;
                            appOpenAd = ad;
                            // Timestamp that wasLoadTimeLessThanNHoursAgo compares against to
                            // expire the ad.
                            loadTime = (new Date()).getTime();

                            if (appOpenInterface != null) {
                                appOpenInterface.appOpenLoaded();
                            }
                            fullScreenContentCallback =
                                    new FullScreenContentCallback() {

                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            if (appOpenInterface != null) {
                                                appOpenInterface.appOpenDismissed();
                                            }
                                            // Set the reference to null so isAdAvailable() returns false.
                                            appOpenAd = null;
                                            isShowingAd = false;
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // Set the reference to null so isAdAvailable() returns false.

                                            isShowingAd = false;
                                            appOpenAd = null;
                                            if (appOpenInterface != null) {
                                                appOpenInterface.appOpenFailedToShow();
                                            }
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            isShowingAd = true;
                                            // The reference is cleared as soon as the ad is on
                                            // screen, so isAdAvailable turns false and a new ad
                                            // can be loaded during display; isShowingAd still
                                            // blocks showAppOpen until dismissal.
                                            appOpenAd = null;
                                            if (appOpenInterface != null) {
                                                appOpenInterface.appOpenShowed();
                                            }
                                        }
                                    };
                            // Attached here because the callback is set on the freshly loaded ad
                            // instance, which exists only inside onAdLoaded.
                            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {

                            isFailedToLoad = true;
                            isShowingAd = false;
                            if (appOpenInterface != null) {
                                appOpenInterface.appOpenFailedToLoad();
                            }
                        }
                    };


            AdRequest adRequest = getAdRequest();
            AppOpenAd.load(myApplication, myApplication.getString(R.string.ad_mob_app_open_id), adRequest, loadCallback);

        }
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }


    public boolean isAdAvailable() {
        // Example: an ad loaded 3 h 59 min ago is available; at exactly 4 h the difference equals
        // 14,400,000 ms, the strict comparison fails and the ad counts as expired.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }


    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {

    }

    public interface AppOpenInterface {
        void appOpenDismissed();

        void appOpenFailedToLoad();

        void appOpenLoaded();

        void appOpenFailedToShow();

        void appOpenShowed();
    }
}
