/*
 * Each test starts a local HTTP server with WeatherStubServer, sets the
 * clockWidget.weatherServiceUrl system property to its address, seeds "AppPrefs" where needed, and
 * only then builds StartActivity through openWeatherTab, so the seeded values are there at
 * startup. The tests then tap rows of the Weather tab and its dialogs, and check the stored
 * preferences and the tab's labels. Weather requests finish off the main thread, so results are
 * awaited with waitFor. waitFor polls in real time and idles the main looper between checks. Plain
 * taps only need idle, which runs the tasks already queued.
 */
package clockWidget.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import clockWidget.AppProcess;
import clockWidget.R;
import clockWidget.activities.StartActivity;
import clockWidget.customViews.ColorPickerView;
import weatherstub.WeatherStubServer;

/**
 * The Weather tab of StartActivity against the weather stand-in (stubs/weather): location search
 * and pick, its messages, the saved locations, temperature scale, update interval, on/off, font
 * and colour.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherTabTest {

    /**
     * One server per test, stopped in tearDown.
     */
    private HttpServer server;
    /**
     * Set by openWeatherTab; the helpers that read views need it to have run first.
     */
    private StartActivity activity;

    @Before
    public void setUp() throws Exception {
        AppProcess.start();
        // Port 0 lets the system pick a free port, which is then read back from getAddress.
        server = WeatherStubServer.start(0);
        // Set before any activity is built, since the tests expect the weather results from this
        // server.
        System.setProperty("clockWidget.weatherServiceUrl", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once.
        server.stop(0);
    }

    @Test
    public void searchAndPickFetchesWeatherAndSavesLocation() throws Exception {
        // Saved locations are a comma-separated id list plus one "MyLocation"+id key per entry
        // holding its name.
        prefs().edit().putString("MyLocationsIdsList", "3186886").putString("MyLocation3186886", "Zagreb, HR").apply();
        openWeatherTab();

        AlertDialog dialog = openLocationDialog();
        // With the search field empty, the dialog lists the saved locations.
        assertEquals(List.of("Zagreb, HR"), listed(dialog));
        type(dialog, "par");
        // The search answer arrives asynchronously, so the test polls until both results are
        // listed.
        waitFor(() -> listed(dialog).size() == 2);
        assertEquals(List.of("Paris, FR", "Paris, US"), listed(dialog));

        // Picking a result saves it and starts a weather fetch.
        pick(dialog, "Paris, FR");
        // The temperature string changes only when the fetch has completed, so it marks the end of
        // the request.
        waitFor(() -> "20\u00B0C".equals(prefs().getString("TemperatureValueString", "")));
        assertEquals("_01d", prefs().getString("WeatherIcon", ""));
        assertEquals(2988507, prefs().getInt("LocationID", -1));
        assertEquals("Paris, FR", prefs().getString("LocationName", ""));
        assertEquals("Paris, FR", text(R.id.selectedLocation));
        // The picked id is put before the existing ones.
        assertEquals(List.of("2988507", "3186886"), savedIds());
        // The dialog closes after the pick.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void searchShowsNoResultsAndNoNetworkMessages() throws Exception {
        openWeatherTab();
        AlertDialog dialog = openLocationDialog();

        // Fewer than 3 letters: no search, empty list
        type(dialog, "pa");
        assertEquals(List.of(), listed(dialog));
        // No SEARCH_STRING_ entry is stored for a query this short.
        assertFalse(prefs().contains("SEARCH_STRING_pa"));

        type(dialog, "qqq");
        // For "qqq" the list shows the no-results line.
        waitFor(() -> listed(dialog).contains("--- No results ---"));

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the dialog answers at once, with no request and no wait.
        shadowOf(cm).setActiveNetworkInfo(null);
        type(dialog, "lon");
        assertEquals(List.of("--- No network ---"), listed(dialog));
        assertFalse(prefs().contains("SEARCH_STRING_lon"));
    }

    @Test
    public void savedLocationsListMostRecentFirstAndPickMovesToFront() throws Exception {
        // Three saved ids, most recent first; 2643743 is the last digits of 12643743.
        prefs().edit()
                .putString("MyLocationsIdsList", "5128581,12643743,2643743")
                .putString("MyLocation5128581", "New York, US")
                .putString("MyLocation12643743", "Londonderry, GB")
                .putString("MyLocation2643743", "London, GB")
                .apply();
        openWeatherTab();

        AlertDialog dialog = openLocationDialog();
        assertEquals(List.of("New York, US", "Londonderry, GB", "London, GB"), listed(dialog));
        // 2643743 is also the tail of 12643743: only the whole entry moves
        pick(dialog, "London, GB");
        // A substring match would also catch 12643743; here only the whole entry moves to the
        // front, and the others keep their order.
        assertEquals(List.of("2643743", "5128581", "12643743"), savedIds());
        // The fetch for the picked location ends with 15°C stored.
        waitFor(() -> "15\u00B0C".equals(prefs().getString("TemperatureValueString", "")));

        // Reopening the dialog shows the names in the new order.
        assertEquals(List.of("London, GB", "New York, US", "Londonderry, GB"), listed(openLocationDialog()));
    }

    @Test
    public void updateNowFetchesIntervalIsSavedAndScaleConvertsStoredValue() throws Exception {
        // A location picked earlier; weather fresh, so the start fetches nothing
        prefs().edit()
                .putInt("LocationID", 3186886)
                .putString("LocationName", "Zagreb, HR")
                .putInt("WeatherOperation", 1)
                .putLong("LastWeatherUpdateTime", System.currentTimeMillis())
                .putFloat("TemperatureValueFloat", 288.15f)
                .putString("TemperatureValueString", "15\u00B0C")
                .apply();
        openWeatherTab();
        // 60 min is shown with nothing stored under WeatherRefreshInterval.
        assertEquals("60 min", text(R.id.selectedUpdateInterval));
        assertEquals("\u00B0C", text(R.id.selectedTemperatureFormat));

        // Opens the interval dialog and taps the 30-minute row.
        clickInDialog(R.id.selectUpdateIntervalContainer, R.id.selectUpdate30);
        assertEquals(30, prefs().getInt("WeatherRefreshInterval", 0));
        assertEquals("30 min", text(R.id.selectedUpdateInterval));

        // Zagreb is 284.6 K in the stub: 11.45 degrees C
        clickInDialog(R.id.selectUpdateIntervalContainer, R.id.selectUpdateNow);
        // 284.6 − 273.15 = 11.45, shown as 11°C.
        waitFor(() -> "11\u00B0C".equals(prefs().getString("TemperatureValueString", "")));
        // The stored float is the fetched Kelvin value, replacing the seeded 288.15.
        assertEquals(284.6f, prefs().getFloat("TemperatureValueFloat", 0), 0.001f);

        clickInDialog(R.id.selectTemperatureFormatContainer, R.id.selectFahrenheit);
        // No fetch is awaited here: the stored 284.6 K is converted, 11.45 × 9/5 + 32 = 52.61,
        // shown as 53°F.
        assertEquals("53\u00B0F", prefs().getString("TemperatureValueString", ""));
        assertEquals("F", prefs().getString("TemperatureScale", ""));
        assertEquals("\u00B0F", text(R.id.selectedTemperatureFormat));

        clickInDialog(R.id.selectTemperatureFormatContainer, R.id.selectCelsius);
        // Switching back converts the same stored value again, giving 11°C.
        assertEquals("11\u00B0C", prefs().getString("TemperatureValueString", ""));
        assertEquals("\u00B0C", text(R.id.selectedTemperatureFormat));
    }

    @Test
    public void weatherOffBlocksSettingsAndFontAndColourAreSaved() throws Exception {
        openWeatherTab();

        click(R.id.toggleWeatherContainer);
        assertFalse(prefs().getBoolean("IsWeatherEnabled", true));
        // DKGRAY marks the option rows as disabled while weather is off.
        assertEquals(Color.DKGRAY, ((TextView) activity.findViewById(R.id.selectLocation)).getCurrentTextColor());
        // The number of shown dialogs must not grow while weather is off.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(R.id.selectLocationContainer);
        click(R.id.selectWeatherColorLayout);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        click(R.id.toggleWeatherContainer);
        assertTrue(prefs().getBoolean("IsWeatherEnabled", false));
        // WHITE is the enabled colour the rows return to.
        assertEquals(Color.WHITE, ((TextView) activity.findViewById(R.id.selectLocation)).getCurrentTextColor());

        // Font: the weather picker offers only the fonts allowed for weather
        click(R.id.selectWeatherFontLayout);
        Dialog fonts = ShadowDialog.getLatestDialog();
        // The weather font picker uses the same scroll view id as the time font picker.
        ViewGroup list = (ViewGroup) ((ViewGroup) fonts.findViewById(R.id.timeFontSelectionScrollView)).getChildAt(0);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof RelativeLayout) {
                rows.add(list.getChildAt(i));
            }
        }
        // A single row: the only font allowed for weather.
        assertEquals(1, rows.size());
        rows.get(0).performClick();
        assertEquals("fonts/MotorwerkOblique.ttf", prefs().getString("SelectedWeatherFont", ""));
        // Closed with dismiss rather than OK, because the row tap alone already saved the font.
        fonts.dismiss();
        idle();
        assertEquals("10\u00B0C", text(R.id.selectWeatherFontPreview));

        // Colour: OK saves the picked colour and the swatch shows it
        click(R.id.selectWeatherColorLayout);
        AlertDialog colours = (AlertDialog) ShadowDialog.getLatestDialog();
        ((ColorPickerView) colours.findViewById(R.id.color_picker_view)).setColor(0xFF00FF00);
        colours.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0xFF00FF00, prefs().getInt("SelectedWeatherColor", 0));
        GradientDrawable swatch = (GradientDrawable) activity.findViewById(R.id.selectWeatherColorPreview).getBackground();
        // The swatch's GradientDrawable shows the saved colour.
        assertEquals(0xFF00FF00, swatch.getColor().getDefaultColor());
    }

    /** StartActivity as the launcher opens it, swiped to the Weather tab. */
    private void openWeatherTab() {
        // Each call builds a new activity, so preferences seeded earlier are read during its
        // setup.
        activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(5);
        idle();
    }

    private AlertDialog openLocationDialog() {
        click(R.id.selectLocationContainer);
        // The location row's tap opens the dialog that is now the latest one.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Opens a setting's dialog and taps one of its rows. */
    private void clickInDialog(int settingId, int rowId) {
        click(settingId);
        // The row must belong to the dialog that was just opened.
        ShadowDialog.getLatestDialog().findViewById(rowId).performClick();
        idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void type(AlertDialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.locationEditText)).setText(text);
        idle();
    }

    private static void pick(AlertDialog dialog, String name) {
        // contentEquals compares the CharSequence text exactly; a missing name fails with an
        // AssertionError that names it.
        items(dialog).stream().filter(item -> name.contentEquals(item.getText())).findFirst()
                .orElseThrow(() -> new AssertionError(name + " not listed")).performClick();
        idle();
    }

    /** Texts of the location dialog's list. */
    private static List<String> listed(AlertDialog dialog) {
        return items(dialog).stream().map(item -> item.getText().toString()).collect(Collectors.toList());
    }

    private static List<TextView> items(AlertDialog dialog) {
        // Only TextView children count as listed items.
        ViewGroup list = dialog.findViewById(R.id.locationListContainer);
        List<TextView> items = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof TextView) {
                items.add((TextView) list.getChildAt(i));
            }
        }
        return items;
    }

    /** Saved location ids, most recent first (empty entries left out). */
    private static List<String> savedIds() {
        // An empty stored list splits into one empty string, which the filter removes, so the
        // result is an empty list.
        return Arrays.stream(prefs().getString("MyLocationsIdsList", "").split(","))
                .filter(id -> !id.isEmpty()).collect(Collectors.toList());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static SharedPreferences prefs() {
        // The same preferences file the app writes.
        return RuntimeEnvironment.getApplication().getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }

    private static void idle() {
        // Runs only the tasks already queued; unlike StartScreen.idle it does not advance the
        // looper's clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The weather requests run on AsyncTask threads: polls in real time, idling the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The wait is limited to 10 seconds of real time.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // The loop fails with "timed out" once the limit passes with the condition still
            // false.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }
}
