/*
 * Launches StartActivity under Robolectric and checks the splash and loading bar, and the six-tab
 * pager that opens on tab 2. It also checks the drawn preview and that dismissing the app-open ad
 * opens ExplanationActivity only on first start. Further tests cover the tab saved in "AppPrefs",
 * the privacy link, the main button's no-widget dialog and the ad views in the banner, the tabs
 * and the background grid. Each test waits in waitForSplashAndPreview until the splash is GONE and
 * the preview progress bar is INVISIBLE. waitFor polls that condition, advancing the main looper
 * 100 ms per round within a 20 s real-time limit.
 */
package clockWidget.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import clockWidget.AppProcess;
import clockWidget.R;
import clockWidget.UIApplication;
import clockWidget.activities.no_widget_dialog.NoWidgetDialog;
import clockWidget.adapters.OptionsPagerAdapter;
import clockWidget.adsHelpers.AppOpenManager;
import clockWidget.widgetProvider.WidgetProvider;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The main screen as the launcher opens it: splash and app-open ad, tabs over the preview, the
 * tutorial on first start, the privacy link, the main button and the ads through the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private Context app;

    @Before
    public void setUp() throws Exception {
        AppProcess.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void startShowsSplashThenSixTabsOverPreviewAndOpensTutorialOnFirstStart() throws Exception {
        // Only create() runs here, so the splash can be checked before start and resume.
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).create();
        StartActivity activity = controller.get();
        // The splash covers the screen while the app-open ad loads
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clRoot).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pbLoading).getVisibility());

        // The rest of the lifecycle is driven by hand, matching what setup() would do.
        controller.start().postCreate(null).resume().visible();
        waitForSplashAndPreview(activity);

        ViewPager pager = activity.findViewById(R.id.pager);
        String[] titles = {"ALARM", "LAYOUTS", "BACKGROUNDS", "TIME", "DATE", "WEATHER"};
        assertEquals(6, pager.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i).toString());
        }
        // With nothing saved, the pager opens on tab 2, BACKGROUNDS.
        assertEquals(2, pager.getCurrentItem());
        // The live preview holds the drawn widget bitmap
        ImageView preview = activity.findViewById(R.id.widget_preview_background);
        assertTrue(preview.getDrawable() instanceof BitmapDrawable);
        assertNotNull(((BitmapDrawable) preview.getDrawable()).getBitmap());

        // The app-open ad was shown and dismissed; its dismissal opened the tutorial
        assertFalse(AppOpenManager.isShowingAd);
        // After being shown, the ad is used up, and no ad is left available.
        assertFalse(UIApplication.appOpenManager.isAdAvailable());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExplanationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tutorialOnlyOnFirstStartAndSavedTabIsRestoredOnce() throws Exception {
        SharedPreferences prefs = app.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        // Written before setup, so the activity reads "not first start" and a saved tab of 4.
        prefs.edit().putBoolean("key_first_start_for_permission_check", false)
                .putInt("CurrentTab", 4).commit();

        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity activity = controller.get();
        waitForSplashAndPreview(activity);
        // One more second of looper time, so anything posted after the splash ends has run before
        // the no-tutorial check.
        idle(Duration.ofSeconds(1));

        // Not the first start: the ad is dismissed but no tutorial opens
        assertFalse(AppOpenManager.isShowingAd);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The saved tab is opened, and the saved value goes back to the default until onPause
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(4, pager.getCurrentItem());
        // Worked case: 4 is read and opened, the stored value goes back to 2, and after selecting
        // 1 only onPause stores 1.
        assertEquals(2, prefs.getInt("CurrentTab", -1));

        pager.setCurrentItem(1);
        controller.pause();
        assertEquals(1, prefs.getInt("CurrentTab", -1));
    }

    @Test
    public void privacyTextOpensItsUrl() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitForSplashAndPreview(activity);
        // Drops intents started so far, such as the tutorial, so the next one read is the link's.
        shadowOf(activity).clearNextStartedActivities();

        TextView privacy = activity.findViewById(R.id.privacyPolicyTextView);
        assertEquals(app.getString(R.string.privacyPolicyText), privacy.getText().toString());
        // Tests the underline bit of the paint flags.
        assertTrue((privacy.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        privacy.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(app.getString(R.string.privacyPolicyUrl), intent.getDataString());
    }

    @Test
    public void mainButtonOpensNoWidgetDialogOnlyWhileNoWidgetIsPlaced() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitForSplashAndPreview(activity);

        activity.findViewById(R.id.setAllBtn).performClick();
        // A zero duration runs only tasks already due, enough for the fragment transaction to
        // commit.
        idle(Duration.ZERO);
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("xyz");
        assertTrue(dialog instanceof NoWidgetDialog);
        assertTrue(((DialogFragment) dialog).getDialog().isShowing());
        ((DialogFragment) dialog).dismiss();
        idle(Duration.ZERO);

        // Once a widget is on the home screen the button opens nothing
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetProvider.class, R.layout.design_1_layout_n);
        activity.findViewById(R.id.setAllBtn).performClick();
        idle(Duration.ZERO);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("xyz"));
    }

    @Test
    public void adsReachBannerTabsAndBackgroundGrid() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitForSplashAndPreview(activity);

        ViewGroup banner = activity.findViewById(R.id.bannerR);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // Every settings tab with an ad slot shows a native ad view, also those opened later
        ViewPager pager = activity.findViewById(R.id.pager);
        OptionsPagerAdapter tabs = (OptionsPagerAdapter) pager.getAdapter();
        // Tabs 1, 3, 4 and 5 carry the nativeAd1 slot; tab 2 holds the grid, which is checked
        // below.
        for (int tab : new int[]{1, 3, 4, 5}) {
            pager.setCurrentItem(tab, false);
            idle(Duration.ofMillis(300));
            // The test treats getItem's result as the fragment the pager is hosting, which is why
            // its view is non-null.
            Fragment fragment = tabs.getItem(tab);
            ViewGroup slot = fragment.getView().findViewById(R.id.nativeAd1);
            assertEquals(fragment.getClass().getSimpleName(), View.VISIBLE, slot.getVisibility());
            assertEquals(fragment.getClass().getSimpleName(), 1, slot.getChildCount());
            assertTrue(slot.getChildAt(0) instanceof NativeAdView);
        }

        // The background grid's first ad slot (position 2) holds a native ad view
        pager.setCurrentItem(2, false);
        idle(Duration.ofMillis(300));
        RecyclerView grid = tabs.bgSettingsSectionFragment.getView().findViewById(R.id.items_recycler_view);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = grid.getAdapter();
        // A holder is created and bound directly for position 2, so the check does not depend on
        // scrolling or layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(2));
        adapter.bindViewHolder(holder, 2);
        assertTrue(holder.itemView instanceof NativeAdView);
    }

    /** Idles the main looper until the splash is gone and the preview task has delivered. */
    private static void waitForSplashAndPreview(StartActivity activity) throws Exception {
        waitFor(() -> activity.findViewById(R.id.clRoot).getVisibility() == View.GONE
                && activity.findViewById(R.id.widget_preview_progressbar).getVisibility() == View.INVISIBLE);
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // The deadline is measured in real time, while each round advances the looper's virtual
        // time.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            // Fails with "timed out" once 20 s have passed without the condition becoming true.
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(Duration.ofMillis(100));
            // The short real sleep lets background threads deliver before the next poll.
            Thread.sleep(10);
        }
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
