package clockWidget.weatherSupportHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import clockWidget.AppProcess;
import clockWidget.widgetProvider.WidgetProvider;

/**
 * Kelvin to the shown scales, and when the stored weather is due for a refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherRulesTest {

    private static final long MINUTE = 60 * 1000;

    private Context app;

    @Before
    public void setUp() throws Exception {
        AppProcess.start();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void kelvinConvertsToCelsiusAndFahrenheit() {
        assertEquals(0f, WeatherAsyncTaskHelper.kelvinToCelsius(273.15f), 0.001f);
        assertEquals(32f, WeatherAsyncTaskHelper.kelvinToFahrenheit(273.15f), 0.001f);
        assertEquals(20f, WeatherAsyncTaskHelper.kelvinToCelsius(293.15f), 0.001f);
        assertEquals(68f, WeatherAsyncTaskHelper.kelvinToFahrenheit(293.15f), 0.001f);
        assertEquals(-40f, WeatherAsyncTaskHelper.kelvinToCelsius(233.15f), 0.001f);
        assertEquals(-40f, WeatherAsyncTaskHelper.kelvinToFahrenheit(233.15f), 0.001f);
    }

    @Test
    public void weatherUpdateNeededOnceTheIntervalHasPassed() {
        // Never updated
        assertTrue(WidgetProvider.isWeatherUpdateNeeded(app));

        long now = System.currentTimeMillis();
        prefs().edit().putLong("LastWeatherUpdateTime", now - 45 * MINUTE).apply();
        // default interval: 60 minutes
        assertFalse(WidgetProvider.isWeatherUpdateNeeded(app));
        prefs().edit().putInt("WeatherRefreshInterval", 30).apply();
        assertTrue(WidgetProvider.isWeatherUpdateNeeded(app));
        prefs().edit().putLong("LastWeatherUpdateTime", now - 20 * MINUTE).apply();
        assertFalse(WidgetProvider.isWeatherUpdateNeeded(app));

        prefs().edit().putInt("WeatherRefreshInterval", 60).putLong("LastWeatherUpdateTime", now - 61 * MINUTE).apply();
        assertTrue(WidgetProvider.isWeatherUpdateNeeded(app));
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }
}
