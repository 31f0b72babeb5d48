package clockWidget.graphicFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.Calendar;

import clockWidget.AppProcess;
import clockWidget.R;
import clockWidget.activities.StartActivity;

/**
 * The widget picture: StartActivity's preview, and WidgetGraphicFactory's layouts, the weather and
 * date switches, the transparent skin's crop and the time text. Time, date and temperature are
 * drawn in colours of their own; the weather icons are solid circles of distinct colours.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetGraphicFactoryTest {

    private static final int TIME = 0xFF00FF00;
    private static final int DATE = 0xFFFF00FF;
    private static final int TEMPERATURE = 0xFFFF0000;
    /** design_1_09d.png */
    private static final int ICON = 0xFF4080FF;
    /** skin2.png */
    private static final int SKIN2 = 0xFF2E6B3A;

    private Context app;

    @Before
    public void setUp() throws Exception {
        AppProcess.start();
        app = RuntimeEnvironment.getApplication();
        prefs().edit()
                .putInt("SelectedTimeColor", TIME)
                .putInt("SelectedDateColor", DATE)
                .putInt("SelectedWeatherColor", TEMPERATURE)
                .putString("TemperatureValueString", "20\u00B0C")
                .putString("WeatherIcon", "_09d")
                .putBoolean("Is24Hour", true)
                .apply();
    }

    @Test
    public void previewDrawsSkinTimeDateAndWeatherInChosenLayout() throws Exception {
        prefs().edit().putInt("SelectedLayout", 2).putInt("CurrentBackground", 2).apply();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

        Bitmap preview = waitForPreview(activity);
        assertEquals(400, preview.getWidth());
        assertEquals(300, preview.getHeight());
        assertEquals(SKIN2, preview.getPixel(0, 0));
        Rect time = bounds(preview, TIME);
        Rect date = bounds(preview, DATE);
        Rect temperature = bounds(preview, TEMPERATURE);
        Rect icon = bounds(preview, ICON);
        // Layout 2: temperature (left) and icon (right) above the time, the date below it
        assertTrue(icon.bottom < time.top && temperature.bottom < time.top && time.bottom < date.top);
        assertTrue(temperature.right < icon.left);

        // The transparent skin, chosen as the Backgrounds tab does: cropped to its band
        prefs().edit().putInt("CurrentBackground", 5).apply();
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
                new Intent(StartActivity.ACTION_UPDATE_WIDGET_PREVIEW_BACKGROUND));
        idle();
        Bitmap band = waitForPreview(activity);
        assertEquals(400, band.getWidth());
        assertTrue(band.getHeight() < 300);
        assertEquals(0x40808080, band.getPixel(0, 0));
        // the band starts at the icon, the highest element in layout 2
        assertEquals(icon.height(), bounds(band, ICON).height());
        assertTrue(bounds(band, ICON).top < 10);
    }

    @Test
    public void layoutsPlaceTemperatureAndWeatherIcon() {
        for (int layout = 1; layout <= 4; layout++) {
            Bitmap b = draw(layout, 2, true, true);
            Rect time = bounds(b, TIME);
            Rect date = bounds(b, DATE);
            Rect temperature = bounds(b, TEMPERATURE);
            Rect icon = bounds(b, ICON);
            String at = "layout " + layout;
            assertTrue(at, time.bottom < date.top);
            if (layout == 1) {
                // weather row under the date: temperature left, icon at the right edge
                assertTrue(at, date.bottom < temperature.top && date.bottom < icon.top);
                assertTrue(at, temperature.right < icon.left && icon.left > time.centerX());
            } else if (layout == 2) {
                assertTrue(at, icon.bottom < time.top && temperature.bottom < time.top);
                assertTrue(at, temperature.right < icon.left);
            } else if (layout == 3) {
                // weather column right of time and date: temperature on top, icon below
                assertTrue(at, time.right < temperature.left && date.right < icon.left);
                assertTrue(at, temperature.bottom < icon.top);
            } else {
                // mirrored: weather column at the left
                assertTrue(at, temperature.right < time.left && icon.right < date.left);
                assertTrue(at, temperature.bottom < icon.top);
            }
        }
        // Icons: a third of the widget width in layouts 1 and 2, two ninths in 3 and 4
        assertEquals(bounds(draw(1, 2, true, true), ICON).width() * 2 / 3.0,
                bounds(draw(3, 2, true, true), ICON).width(), 3);
    }

    /** A phone whose widget is wider than 378 px: the icon, scaled to a third of it, is drawn whole. */
    @Test
    @Config(qualifiers = "w400dp-h700dp")
    public void weatherIconOnAWideWidgetIsDrawnWhole() {
        Bitmap picture = BitmapFactory.decodeResource(app.getResources(), R.drawable.design_1_09d);
        Rect whole = bounds(Bitmap.createScaledBitmap(picture, 400 / 3, 400 / 3 * 6 / 7, true), ICON);
        Rect icon = bounds(draw(1, 2, true, true), ICON);
        // within a pixel: the widget maps the icon onto a rectangle one pixel smaller
        assertEquals(whole.width(), icon.width(), 1);
        assertEquals(whole.height(), icon.height(), 1);
    }

    @Test
    public void weatherAndDateOffAreLeftOutAndTimeTakesTheSpace() {
        // Layouts 3 and 4 give the time two thirds of the width only while weather is shown
        int timeWithWeather = bounds(draw(3, 2, true, true), TIME).width();
        Bitmap noWeather = draw(3, 2, false, true);
        assertNull(bounds(noWeather, ICON));
        assertNull(bounds(noWeather, TEMPERATURE));
        assertTrue(bounds(noWeather, TIME).width() > timeWithWeather * 4 / 3);
        Rect time = bounds(noWeather, TIME);
        Rect date = bounds(noWeather, DATE);
        assertEquals(time.centerX(), date.centerX(), 5);

        Bitmap noDate = draw(1, 2, true, false);
        assertNull(bounds(noDate, DATE));
        assertTrue(bounds(noDate, TIME).bottom < bounds(noDate, ICON).top);

        // Only the time: centred on the skin
        Bitmap timeOnly = draw(1, 2, false, false);
        assertNull(bounds(timeOnly, DATE));
        assertEquals(150, bounds(timeOnly, TIME).centerY(), 10);
        assertEquals(200, bounds(timeOnly, TIME).centerX(), 10);

        // No weather stored yet (no icon name): the temperature placeholder without an icon
        prefs().edit().putString("WeatherIcon", "").remove("TemperatureValueString").apply();
        Bitmap noInfo = draw(1, 2, true, true);
        assertNull(bounds(noInfo, ICON));
        assertNotNull(bounds(noInfo, TEMPERATURE));
    }

    @Test
    public void transparentSkinIsCroppedToTheElementsBand() {
        for (int layout = 1; layout <= 4; layout += 2) {
            Bitmap full = draw(layout, 2, true, true);
            Bitmap band = draw(layout, 5, true, true);
            String at = "layout " + layout;
            assertEquals(at, 400, band.getWidth());
            assertTrue(at, band.getHeight() < 300);
            assertEquals(at, 0x40808080, band.getPixel(0, 0));
            // Same picture as on an opaque skin, less the empty rows above and below
            int top = (300 - band.getHeight()) / 2;
            for (int color : new int[]{TIME, DATE, TEMPERATURE, ICON}) {
                Rect r = bounds(full, color);
                r.offset(0, -top);
                assertEquals(at, r, bounds(band, color));
            }
        }
        Bitmap timeOnly = draw(1, 5, false, false);
        Rect time = bounds(timeOnly, TIME);
        assertTrue(time.top < 10 && timeOnly.getHeight() - time.bottom < 10);
        // Back on an opaque skin the whole skin is drawn again
        assertEquals(300, draw(1, 1, false, false).getHeight());
    }

    @Test
    public void timeTextFollows12Or24HourSetting() throws Exception {
        prefs().edit().putBoolean("Is24Hour", true).apply();
        assertEquals("00:05", time(0, 5));
        assertEquals("09:05", time(9, 5));
        assertEquals("13:07", time(13, 7));
        assertEquals("", amPm(13, 7));

        prefs().edit().putBoolean("Is24Hour", false).apply();
        assertEquals("12:05", time(0, 5));
        assertEquals("am", amPm(0, 5));
        assertEquals("12:30", time(12, 30));
        assertEquals("pm", amPm(12, 30));
        assertEquals("01:07", time(13, 7));

        // Without the app's own setting the system's 12/24-hour setting counts
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        assertEquals("12:05", time(0, 5));
        prefs().edit().remove("Is24Hour").apply();
        assertEquals("00:05", time(0, 5));
        assertEquals("", amPm(0, 5));
    }

    private String time(int hour, int minute) throws Exception {
        return call("createTimeString", hour, minute);
    }

    private String amPm(int hour, int minute) throws Exception {
        return call("createAmPmString", hour, minute);
    }

    private String call(String name, int hour, int minute) throws Exception {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        Method method = WidgetGraphicFactory.class.getDeclaredMethod(name, Context.class, Calendar.class);
        method.setAccessible(true);
        return (String) method.invoke(null, app, calendar);
    }

    /** The preview's bitmap once its drawing task has ended (it runs on an AsyncTask thread). */
    private static Bitmap waitForPreview(StartActivity activity) throws InterruptedException {
        View progress = activity.findViewById(R.id.widget_preview_progressbar);
        long end = System.currentTimeMillis() + 10000;
        while (progress.getVisibility() == View.VISIBLE) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
        ImageView preview = activity.findViewById(R.id.widget_preview_background);
        Bitmap bitmap = ((BitmapDrawable) preview.getDrawable()).getBitmap();
        return bitmap.copy(bitmap.getConfig(), false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the widget picture as the app does, with these settings. */
    private Bitmap draw(int layout, int skin, boolean weather, boolean date) {
        prefs().edit()
                .putInt("SelectedLayout", layout)
                .putInt("CurrentBackground", skin)
                .putBoolean("IsWeatherEnabled", weather)
                .putBoolean("IsDateEnabled", date)
                .apply();
        WidgetGraphicFactory.recreateFinalBG(app);
        Bitmap bitmap = WidgetGraphicFactory.getFinalBG(app);
        return bitmap.copy(bitmap.getConfig(), false);
    }

    /** Bounds of the pixels of exactly this colour; null when there are none. */
    private static Rect bounds(Bitmap bitmap, int color) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Rect r = null;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (pixels[y * w + x] == color) {
                    if (r == null) {
                        r = new Rect(x, y, x + 1, y + 1);
                    } else {
                        r.union(x, y, x + 1, y + 1);
                    }
                }
            }
        }
        return r;
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }
}
