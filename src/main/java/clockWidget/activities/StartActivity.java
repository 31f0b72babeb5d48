/*
 * Runs the widget settings screen: a tabbed pager of option fragments, a live widget preview, and
 * a splash overlay. The overlay stays up until an app-open ad is ready, has failed to load, or 15
 * seconds pass. onCreate loads ads, starts the splash timer, may start a weather refresh, builds
 * the tabs and starts a preview rebuild. The preview is built in a background task, and requests
 * that arrive during a rebuild collapse into one follow-up run. While the screen is resumed, local
 * broadcasts can refresh the preview, the date size text or the background list, or show a
 * new-skin dialog; ad callbacks place native ads in the fragments and unlock a skin after a
 * rewarded video.
 */
package clockWidget.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import clockWidget.R;
import clockWidget.UIApplication;
import clockWidget.activities.no_widget_dialog.NoWidgetDialog;
import clockWidget.adapters.OptionsPagerAdapter;
import clockWidget.adsHelpers.AppOpenManager;
import clockWidget.adsHelpers.BannerManager;
import clockWidget.adsHelpers.NativeAdsManager;
import clockWidget.adsHelpers.VideoRewardManager;
import clockWidget.graphicFactory.WidgetGraphicFactory;
import clockWidget.notificationHelpers.NotificationSetterService;
import clockWidget.skinHelper.LordOfTheSkins;
import clockWidget.weatherSupportHelpers.WeatherAsyncTaskHelper;
import clockWidget.widgetProvider.WidgetProvider;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.lang.ref.WeakReference;

public class StartActivity extends FragmentActivity implements WeatherAsyncTaskHelper.RefreshInterface,
        NativeAdsManager.NativeAdListener, VideoRewardManager.VideoRewardListener, AppOpenManager.AppOpenInterface {
    public static final String EXTRA_UNLOCKED_ITEM_NUM_KEY = "EXTRA_UNLOCKED_ITEM_NUM_KEY";
    /**
     * Extra read from an ACTION_UPDATE_DATE_SIZE_TEXT broadcast; its string value is copied as-is
     * into the date size preview label.
     */
    public static final String EXTRA_UPDATE_DATE_SIZE_TEXT_KEY = "EXTRA_UPDATE_DATE_SIZE_TEXT_KEY";
    public static final String ACTION_UPDATE_WIDGET_PREVIEW_BACKGROUND =
            "ACTION_UPDATE_WIDGET_PREVIEW_BACKGROUND";
    public static final String ACTION_UPDATE_DATE_SIZE_TEXT = "ACTION_UPDATE_DATE_SIZE_TEXT";
    public static final String ACTION_REFRESH_UNLOCKED_ITEM = "ACTION_REFRESH_UNLOCKED_ITEM";
    public static final String ACTION_SHOW_NEW_DAILY_SKIN_AVAILABLE_DIALOG =
            "ACTION_SHOW_NEW_DAILY_SKIN_AVAILABLE_DIALOG";
    private ImageView widgetPreviewBackground;
    private OptionsPagerAdapter mOptionsPagerAdapter;
    private ViewPager mViewPager;
    /**
     * The two flags below form a small state machine for the preview rebuild. The first is true
     * while a WidgetPreviewUpdateAsyncTask is in flight. The second records that at least one more
     * request came in meanwhile.
     */
    private boolean alreadyRunningWidgetPreviewUpdate = false;
    private boolean shouldStartAgainWidgetPreviewUpdate = false;
    /**
     * Built once in the static block and shared by every instance, so each registration of
     * mMessageReceiver listens for the same four actions.
     */
    private static IntentFilter sMessageReceiverIntentFilter = new IntentFilter();

    boolean isFullVideoWatched = false;
    ProgressBar pbLoading;
    InterstitialAd startInterstitial;
    int progressStatus = 0;
    /**
     * The splash timer ticks every 60 ms for at most 15000 ms, and the progress bar's max is set
     * to 15000. Each tick adds 60, so a full wait is about 250 steps.
     */
    int loadingTick = 60;
    int loadingDuration = 15000;
    CountDownTimer loadingTimer;
    ConstraintLayout clRoot;
    boolean isPaused = false;
    boolean isTimerTickFinish = false;

    static {
        sMessageReceiverIntentFilter.addAction(ACTION_UPDATE_WIDGET_PREVIEW_BACKGROUND);
        sMessageReceiverIntentFilter.addAction(ACTION_UPDATE_DATE_SIZE_TEXT);
        sMessageReceiverIntentFilter.addAction(ACTION_REFRESH_UNLOCKED_ITEM);
        sMessageReceiverIntentFilter.addAction(ACTION_SHOW_NEW_DAILY_SKIN_AVAILABLE_DIALOG);
    }

    /**
     * True only between onResume and onPause of an instance, so other code can ask through
     * isThereActiveInstance whether the settings screen is in the foreground.
     */
    private static boolean isActiveInstance;
    /**
     * Assigned in onCreate before updateTabs, updateWidgetPreviewBackground, onPause and
     * OnRefreshFinish read it. Since it is static, it holds the last created instance's
     * preferences object.
     */
    private static SharedPreferences prefs;

    // We listen for those messages :
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or action becomes the empty string, which matches none of the branches
            // below, so such a broadcast is ignored. Matching ignores case.
            String action = intent != null ? intent.getAction() : null;
            if (action == null) {
                action = "";
            }
            if (action.equalsIgnoreCase(ACTION_UPDATE_WIDGET_PREVIEW_BACKGROUND)) {
                updateWidgetPreviewBackground();
            } else if (action.equalsIgnoreCase(ACTION_UPDATE_DATE_SIZE_TEXT)) {
                String message = intent.getStringExtra(EXTRA_UPDATE_DATE_SIZE_TEXT_KEY);
                TextView dateSizePreview = findViewById(R.id.selectDateRelativeSizePreview);
                dateSizePreview.setText(message);
            } else if (action.equalsIgnoreCase(ACTION_REFRESH_UNLOCKED_ITEM)) {
                // Refresh data.
                if (mOptionsPagerAdapter != null &&
                        mOptionsPagerAdapter.bgSettingsSectionFragment != null) {
                    // The adapter or fragment may not exist yet, for instance before updateTabs
                    // has run or before the pager has created that page. In that case the refresh
                    // is skipped.
                    mOptionsPagerAdapter.bgSettingsSectionFragment.refreshLayout();
                }
            } else if (action.equalsIgnoreCase(ACTION_SHOW_NEW_DAILY_SKIN_AVAILABLE_DIALOG)) {
                // New daily skin become available.
                showNewDailySkinAvailableDialog();
            }
        }
    };

    public static boolean isThereActiveInstance() {
        return isActiveInstance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_fragments);
        Log.v("ACTIVITY_TEST", "StartActivity.java");
        // Launched from a widget: drop the app open ad
        if (getIntent().hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
            UIApplication.appOpenManager.destroyAd();
        }
        // Must run after setContentView, because the banner is loaded into a view found by id in
        // the inflated layout.
        initAdMobSDK();
        // Starts the timer before the app-open load request, so the first tick can already see a
        // fast result.
        startAnimationOfProgress();
        // Initialize the Skins Mechanism for the first time ever for the app,
        // if needed:
        LordOfTheSkins.getInstance(this).updateOldUsersData();
        prefs = getSharedPreferences("AppPrefs", MODE_PRIVATE);
        // Weather updating feature
        int locationId = prefs.getInt("LocationID", -1);
        // A refresh is attempted only when a positive location id is stored; the default of -1
        // means no location is set. The helper reports back through OnRefreshFinish, since this
        // activity passes itself as the RefreshInterface.
        if (locationId > 0) {
            // If weather can be refreshed
            if (WidgetProvider.isWeatherUpdateNeeded(this)) {
                // Refresh the weather async
                new WeatherAsyncTaskHelper(this, this);
            }
        }
        updateTabs();
        updateWidgetPreviewBackground();
    }

    /**
     * Counts the placed instances of WidgetProvider on the home screen: for example, zero ids
     * gives false and two ids give true.
     */
    public static boolean isWidgetActive(Context context) {
        ComponentName widget = new ComponentName(context, WidgetProvider.class);
        int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(widget);
        return ids.length >= 1;
    }

    private void openExplanationActivity() {
        Intent startTheActivity = new Intent(StartActivity.this, ExplanationActivity.class);
        startActivity(startTheActivity);
    }

    private void initAdMobSDK() {
        // Each ad kind is switched on by its own boolean resource. Native and rewarded ads report
        // back to this activity through the listener interfaces it implements.
        if (getResources().getBoolean(R.bool.bannerMainScreenEnabled)) {
            BannerManager.loadBanner(this, getString(R.string.adMob_banner_id),
                    findViewById(R.id.bannerR));
        }

        if (getResources().getBoolean(R.bool.nativeAdsInApplicationEnabled)) {
            NativeAdsManager.getInstance().loadNativeAd(this,
                    getString(R.string.adMob_native_id), StartActivity.this);
        }

        if (getResources().getBoolean(R.bool.videoRewardEnabled)) {
            VideoRewardManager.getInstance().loadVideoReward(this,
                    getString(R.string.adMob_video_reward_id), this);
        }
    }

    private void startAnimationOfProgress() {
        pbLoading = findViewById(R.id.pbLoading);
        clRoot = findViewById(R.id.clRoot);
        pbLoading.setMax(loadingDuration);
        progressStatus = 0;

        loadingTimer = new CountDownTimer(loadingDuration, loadingTick) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ends the wait early as soon as the app-open ad either failed or became
                // available. cancel stops further ticks, and because a cancelled timer never calls
                // onFinish by itself, it is called directly.
                if (UIApplication.appOpenManager.isFailedToLoad ||
                        UIApplication.appOpenManager.isAdAvailable()) {
                    this.cancel();
                    this.onFinish();
                    return;
                }
                // For example, after 10 ticks progressStatus is 600 of 15000. The guard stops the
                // bar from being set beyond its max if ticks overshoot the duration.
                progressStatus += loadingTick;
                if (progressStatus <= loadingDuration) {
                    pbLoading.setProgress(progressStatus);
                }
            }

            @Override
            public void onFinish() {
                Log.d("Timer: ", "onFinish()");
                finishLoadingAnimation();
            }
        }.start();

        UIApplication.appOpenManager.loadAppOpen(this);
    }

    /**
     * Called once, either from the timer's end or from an early exit on ad readiness. The fade
     * starts in both cases.
     */
    private void finishLoadingAnimation() {
        // Force finish progress
        if (!AppOpenManager.isShowingAd) {
            // Finish loading animation
            if (progressStatus < loadingDuration) {
                for (; progressStatus < loadingDuration; ++progressStatus) {
                    pbLoading.setProgress(progressStatus);
                }
            }
            // Show ad
            UIApplication.appOpenManager.showAppOpen(this);
        }

        // Fades the splash overlay from opaque to transparent over 300 ms, after a 500 ms delay.
        ObjectAnimator fade = ObjectAnimator.ofFloat(clRoot, View.ALPHA, 1F, 0F);
        fade.setDuration(300);
        fade.setStartDelay(500);

        fade.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // When the ad failed to load, no dismiss or failed-to-show callback will arrive to
                // run checkForFirstEnter, so the first-start check is started here instead.
                if (UIApplication.appOpenManager.isFailedToLoad) {
                    checkForFirstEnter();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The overlay is removed from layout once the fade ends, so it no longer covers or
                // intercepts the settings screen.
                fade.removeAllListeners();
                clRoot.setVisibility(View.GONE);
            }
        });

        fade.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
                sMessageReceiverIntentFilter);
        isActiveInstance = true;
        // Immersive mode is reapplied on every resume, because leaving and returning to the
        // activity can bring the system bars back.
        hideSystemUI();
    }

    @Override
    public void onPause() {
        // Unregistering here pairs with the registration in onResume; a second unregister without
        // a registration would throw.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onPause();
        isPaused = true;
        isActiveInstance = false;
        // Update the app widget
        updateAppWidget();
        // Save Selected Tab
        int selectedTab = mViewPager.getCurrentItem();
        prefs.edit().putInt("CurrentTab", selectedTab).apply();
    }

    private void updateAppWidget() {
        // Update the app widget:
        WidgetProvider.triggerAppWidgetUpdate(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isFinishing()) {
            // Native ads are released only when the activity is really finishing, not when it is
            // merely stopped in the background.
            NativeAdsManager.getInstance().destroyNativeAds();
        }
    }

    @Override
    protected void onDestroy() {
        // The loading timer would otherwise end the splash on a destroyed activity.
        loadingTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void OnRefreshFinish(Context context) {
        // Operation 2 refreshes the location list in the weather fragment; any other value,
        // including the default 1, rebuilds the widget preview with the new weather.
        int weatherOperation = prefs.getInt("WeatherOperation", 1);
        if (weatherOperation == 2) {
            mOptionsPagerAdapter.weatherSettingsSectionFragment.updateLocationList();
        } else {
            updateWidgetPreviewBackground();
        }
    }

    public void showNewDailySkinAvailableDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.alert_title_notice)
                .setMessage(R.string.alert_text_new_skin_unlocked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> hideSystemUI());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /*
    Create and configure ViewPager with FragmentPagerAdapter
     */
    private void updateTabs() {
        // ViewPager and its adapters use support library
        // fragments, so use getSupportFragmentManager.
        mOptionsPagerAdapter = new OptionsPagerAdapter(getSupportFragmentManager(), this);
        mViewPager = findViewById(R.id.pager);
        mViewPager.setAdapter(mOptionsPagerAdapter);
        // Selected Tab Indicator
        PagerTabStrip pagerTabStrip = findViewById(R.id.pager_title_strip);
        pagerTabStrip.setTabIndicatorColor(getResources().getColor(R.color.tab_indicator_color));
        pagerTabStrip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        pagerTabStrip.setNonPrimaryAlpha(0.5f);
        // Restores the tab saved in onPause, then writes page 2 back at once. A saved tab is
        // therefore used for only one creation; a later creation with no pause in between opens
        // page 2.
        int tabRestore = prefs.getInt("CurrentTab", 2);
        mViewPager.setCurrentItem(tabRestore);
        prefs.edit().putInt("CurrentTab", 2).apply();
        // Show the no-widget dialog when no widget is placed yet
        findViewById(R.id.setAllBtn).setOnClickListener(view -> {
            if (!isWidgetActive(getApplicationContext())) {
                openNoWidgetDialog();
            }
        });
        adjustPrivacyPolicyText();
    }

    private void openNoWidgetDialog() {
        // create an instance of the dialog fragment and show it
        NoWidgetDialog dialog = new NoWidgetDialog();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Removes any dialog still shown under the same tag, so repeated clicks leave a single
        // instance. Adding the transaction to the back stack lets the back key pop it.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("xyz");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        dialog.show(ft, "xyz");
    }

    private void adjustPrivacyPolicyText() {
        TextView pTv = findViewById(R.id.privacyPolicyTextView);
        // OR-ing the flag keeps the view's existing paint flags and only adds the underline.
        pTv.setPaintFlags(pTv.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        String tString = getString(R.string.privacyPolicyText);
        // An empty string resource keeps the text from the layout. Likewise, an empty URL makes
        // the click do nothing.
        if (tString.length() > 0) {
            pTv.setText(tString);
        }
        pTv.setOnClickListener(v -> {
            String pURL = getString(R.string.privacyPolicyUrl);
            if (pURL.length() > 0) {
                try {
                    Intent pIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pURL));
                    startActivity(pIntent);
                } catch (Exception ignored) {
                }
            }
        });
    }

    public void updateWidgetPreviewBackground() {
        // Requests made during a rebuild are not queued one by one. Any number of them set a
        // single flag, and onPostExecute starts exactly one more rebuild. For example, three
        // broadcasts during one run lead to one extra run.
        if (alreadyRunningWidgetPreviewUpdate) {
            shouldStartAgainWidgetPreviewUpdate = true;
        } else {
            alreadyRunningWidgetPreviewUpdate = true;
            // Widget preview:
            widgetPreviewBackground = findViewById(R.id.widget_preview_background);
            // If it is null, it means the preview is not visible, and we don't need to continue.
            if (widgetPreviewBackground != null) { // If non-null, continue:
                // The stored background number picks a drawable named "skin" plus that number,
                // default "skin1". It is shown at once as a placeholder while the full composite
                // is built in the background.
                int bkgndNum = prefs.getInt("CurrentBackground", 1);
                int resID = this.getResources().getIdentifier("skin" + bkgndNum,
                        "drawable", this.getPackageName());
                widgetPreviewBackground.setImageResource(resID);
            }
            // The progress bar stays visible until onPostExecute hides it.
            findViewById(R.id.widget_preview_progressbar).setVisibility(View.VISIBLE);
            new WidgetPreviewUpdateAsyncTask(StartActivity.this).execute();
        }
    }

    /**
     * Static and holding the activity only through a WeakReference, so a running task does not
     * keep a closed activity alive.
     */
    private static class WidgetPreviewUpdateAsyncTask extends AsyncTask<Void, Void, Bitmap> {
        private WeakReference<StartActivity> activityReference;

        WidgetPreviewUpdateAsyncTask(StartActivity activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            StartActivity activity = activityReference.get();
            // A collected activity gets no preview; onPostExecute drops the result.
            return activity == null ? null : updateWidgetPreviewBackgroundWork(activity);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            StartActivity activity = activityReference.get();
            // If the activity is gone or finishing, the result is dropped and the running flags
            // are left untouched.
            if (activity == null || activity.isFinishing()) return;
            // Handle result:
            if (activity.widgetPreviewBackground != null) {
                activity.widgetPreviewBackground.setImageBitmap(result);
            }
            // Hide progress bar:
            activity.findViewById(R.id.widget_preview_progressbar).setVisibility(View.INVISIBLE);
            // The running flag is cleared before the recheck, so the nested call actually starts a
            // new task instead of just setting the flag again.
            activity.alreadyRunningWidgetPreviewUpdate = false;
            if (activity.shouldStartAgainWidgetPreviewUpdate) {
                activity.shouldStartAgainWidgetPreviewUpdate = false;
                activity.updateWidgetPreviewBackground();
            }
        }
    }

    private void unlockSkinsByVideoReward() {
        LordOfTheSkins sl = LordOfTheSkins.getInstance(this);
        // Unlocks one skin per earned reward. Once none are left locked, the reminder alarm is
        // stopped, because there is nothing more to unlock.
        sl.unlockSkin();
        if (!sl.isThereAnyLockedSkin()) {// If all is well unlocked, stop notifications:
            (new NotificationSetterService()).stopAlarm(this.getApplicationContext());
        }
        // refresh the interface:
        mOptionsPagerAdapter.bgSettingsSectionFragment.refreshLayout();
        Toast.makeText(this, getString(R.string.skin_unlocked_by_watching_video),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNativeAdLoaded() {
        // Load native ad to layoutSectionFragment
        if (getResources().getBoolean(R.bool.nativeAdLayouts) &&
                mOptionsPagerAdapter.layoutsSectionFragment.getView() != null &&
                !mOptionsPagerAdapter.layoutsSectionFragment.isShownNativeAd()) {
            mOptionsPagerAdapter.layoutsSectionFragment.updateNativeAdLayout(
                    NativeAdsManager.getInstance().getRandomNativeAd());
        }

        // Load native ad to TimeSettingsFragment
        if (getResources().getBoolean(R.bool.nativeAdTime) &&
                mOptionsPagerAdapter.timeSettingsSectionFragment.getView() != null &&
                !mOptionsPagerAdapter.timeSettingsSectionFragment.isShownNativeAd()) {
            mOptionsPagerAdapter.timeSettingsSectionFragment.updateNativeAdLayout(
                    NativeAdsManager.getInstance().getRandomNativeAd());
        }

        // Load native ad to DateSettingsFragment
        if (getResources().getBoolean(R.bool.nativeAdDate) &&
                mOptionsPagerAdapter.dateSettingsSectionFragment.getView() != null &&
                !mOptionsPagerAdapter.dateSettingsSectionFragment.isShownNativeAd()) {
            mOptionsPagerAdapter.dateSettingsSectionFragment.updateNativeAdLayout(
                    NativeAdsManager.getInstance().getRandomNativeAd());
        }

        // Load native ad to WeatherSettingsFragment
        if (getResources().getBoolean(R.bool.nativeAdWeather) &&
                mOptionsPagerAdapter.weatherSettingsSectionFragment.getView() != null &&
                !mOptionsPagerAdapter.weatherSettingsSectionFragment.isShownNativeAd()) {
            mOptionsPagerAdapter.weatherSettingsSectionFragment.updateNativeAdLayout(
                    NativeAdsManager.getInstance().getRandomNativeAd());
        }

        if (getResources().getBoolean(R.bool.nativeAdsBackgrounds) &&
                mOptionsPagerAdapter.bgSettingsSectionFragment.getView() != null &&
                !mOptionsPagerAdapter.bgSettingsSectionFragment.isShownNativeAd()) {
            // The backgrounds section takes the whole list of loaded native ads rather than one
            // random ad, and it is filled 250 ms later on the main thread.
            new Handler().postDelayed(() ->
                    mOptionsPagerAdapter.bgSettingsSectionFragment.updateNativeAds(
                            NativeAdsManager.getInstance().getListOfNativeAds()), 250);
        }
    }

    @Override
    public void onUserEarnedReward() {
        // Set before the unlock, to mark that the video ran long enough for the reward.
        isFullVideoWatched = true;
        unlockSkinsByVideoReward();
    }

    @Override
    public void onVideoAdFailedToShowFullScreenContent() {
        Toast.makeText(this, getString(R.string.video_reward_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onVideoAdDismissedFullScreenContent() {
        // Nothing
    }

    @Override
    public void onNativeAdFailedToLoad(LoadAdError loadAdError) {
        // Nothing
    }

    @Override
    public void appOpenLoaded() {
        // Nothing
    }

    @Override
    public void appOpenFailedToLoad() {
        // Nothing
    }

    @Override
    public void appOpenShowed() {
        // Nothing
    }

    @Override
    public void appOpenDismissed() {
        // When the app-open ad closes, or fails to show below, the flow continues with the
        // first-start check; the splash fade handles the failed-to-load case.
        checkForFirstEnter();
    }

    @Override
    public void appOpenFailedToShow() {
        checkForFirstEnter();
    }

    private void checkForFirstEnter() {
        SharedPreferences prefs = getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        // The flag defaults to true, so the explanation screen opens whenever the key has never
        // been written.
        if (prefs.getBoolean("key_first_start_for_permission_check", true)) {
            // Show explanation activity
            openExplanationActivity();
        }
    }

    /**
     * Runs on the AsyncTask's worker thread. It looks up the preview view again for onPostExecute,
     * rebuilds the composite background through the graphic factory and returns the resulting
     * bitmap.
     */
    public static Bitmap updateWidgetPreviewBackgroundWork(StartActivity activity) {
        activity.widgetPreviewBackground = activity.findViewById(R.id.widget_preview_background);
        // Work on background image:
        WidgetGraphicFactory.recreateFinalBG(activity);
        return WidgetGraphicFactory.getFinalBG(activity);
    }

    public void hideSystemUI() {
        // Sticky immersive flags hide the status and navigation bars. A swipe shows them only
        // briefly, and the layout flags let the content extend under them.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives false when the connectivity service is missing or there is no active network;
        // otherwise it tells whether the network is connected or connecting.
        NetworkInfo netInfo = cm != null ? cm.getActiveNetworkInfo() : null;
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
