package clockWidget.fragments;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import clockWidget.R;
import clockWidget.activities.StartActivity;
import clockWidget.adapters.OptionsPagerAdapter;

/**
 * The settings screen as the user reaches it: StartActivity launched as the launcher does, the
 * loading splash over, a tab page selected; and the widget preview it redraws.
 */
final class StartScreen {

    private StartScreen() {
    }

    /** Launches StartActivity and waits for the splash to end and the first preview. */
    static ActivityController<StartActivity> launch() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity activity = controller.get();
        waitUntil(() -> activity.findViewById(R.id.clRoot).getVisibility() == View.GONE && previewIdle(activity));
        // The first start asks for the tutorial; drop that request.
        while (shadowOf(activity).getNextStartedActivity() != null) {
        }
        return controller;
    }

    /**
     * The user leaves the app. Its preview receiver is unregistered in onPause; the broadcast
     * manager is one per process, so a test that leaves it registered breaks the next.
     */
    static void close(ActivityController<StartActivity> controller) {
        controller.pause().stop().destroy();
        idle();
    }

    /** Selects the tab page as a swipe does and returns the pager's fragments. */
    static OptionsPagerAdapter selectTab(StartActivity activity, int page) {
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(page);
        idle();
        return (OptionsPagerAdapter) pager.getAdapter();
    }

    /** The preview bitmap StartActivity shows now (a copy: the drawn bitmap is reused). */
    static Bitmap preview(StartActivity activity) {
        waitUntil(() -> previewIdle(activity));
        ImageView image = activity.findViewById(R.id.widget_preview_background);
        return ((BitmapDrawable) image.getDrawable()).getBitmap().copy(Bitmap.Config.ARGB_8888, false);
    }

    /** Runs the user's action and returns the preview drawn after it; fails if none is drawn. */
    static Bitmap previewAfter(StartActivity activity, Runnable action) {
        waitUntil(() -> previewIdle(activity));
        ImageView image = activity.findViewById(R.id.widget_preview_background);
        image.setImageDrawable(null);
        action.run();
        waitUntil(() -> previewIdle(activity) && image.getDrawable() instanceof BitmapDrawable);
        return preview(activity);
    }

    private static boolean previewIdle(StartActivity activity) {
        return activity.findViewById(R.id.widget_preview_progressbar).getVisibility() == View.INVISIBLE;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Polls in real time (the preview is drawn on a background thread), idling the main looper. */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
