/*
 * Drives one app launch under Robolectric and saves what it shows as PNG files. start() allows
 * exact alarms, places one WidgetProvider widget and launches StartActivity. It then advances the
 * main looper until the loading splash has had time to end, and renders the activity window and
 * the widget's host view. draw() measures and lays out a view at its own size, or at 720x360 when
 * it has none yet, and paints it into a bitmap; save() writes that bitmap as PNG.
 */
package clockWidget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import clockWidget.activities.StartActivity;
import clockWidget.widgetProvider.WidgetProvider;

/**
 * The start: does what Android does when the user places the widget and opens the app, under
 * Robolectric, and writes what is on screen to target/screenshots. Not a test: README's start
 * command runs it by name (mvn test -Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("start: application " + RuntimeEnvironment.getApplication().getClass().getName());
        AppProcess.start();
        // Set before the widget is placed and the activity is built, so both see exact alarms as
        // allowed from the start.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        System.out.println("start: exact alarms allowed, as the user grants them in the system settings");
        AppWidgetManager widgets = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        int widgetId = shadowOf(widgets).createWidget(WidgetProvider.class, R.layout.design_1_layout_n);
        System.out.println("start: home-screen widget " + widgetId + " placed");

        Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        System.out.println("start: StartActivity launched");
        // 40 rounds of 250 ms give 10 s of main-looper time; the 50 ms real sleep per round (2 s
        // in all) lets work on other threads post its results.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(50);
        }
        System.out.println("start: loading splash ended, splash visibility "
                + activity.findViewById(R.id.clRoot).getVisibility());

        File dir = new File("target/screenshots");
        // Creates parent directories as well; the result is ignored because false just means the
        // folder already exists.
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        save(draw(root), new File(dir, "start_activity.png"));
        save(draw(shadowOf(widgets).getViewFor(widgetId)), new File(dir, "widget.png"));
    }

    private static Bitmap draw(View view) {
        // EXACTLY forces the size: a laid-out decor view keeps its own width, while a widget view
        // with width 0 is measured at 720 wide.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth() > 0 ? view.getWidth() : 720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight() > 0 ? view.getHeight() : 360, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void save(Bitmap bitmap, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: wrote " + file.getPath());
    }
}
