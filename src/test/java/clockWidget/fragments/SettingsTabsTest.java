/*
 * Each test launches StartActivity through StartScreen in setUp and closes it in tearDown, so
 * every test gets its own activity. A test selects a page of the pager, taps views in that page's
 * fragment, and then checks two things: what landed in the "AppPrefs" preferences, and whether the
 * widget preview changed. Preview checks go through StartScreen.previewAfter. It clears the
 * preview image, runs the tap and waits for a newly drawn bitmap, which is then compared pixel by
 * pixel with Bitmap.sameAs. Dialogs opened by a tap are found as ShadowDialog's latest dialog, and
 * the helpers at the end work on those dialogs.
 */
package clockWidget.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.provider.AlarmClock;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import clockWidget.AppProcess;
import clockWidget.R;
import clockWidget.activities.StartActivity;

/**
 * The Alarm, Layouts, Time and Date tabs of StartActivity, used as the user does: each setting is
 * saved and the widget preview is drawn again with it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabsTest {

    /**
     * Kept so that tearDown can take this same activity through pause, stop and destroy.
     */
    private ActivityController<StartActivity> controller;
    private StartActivity activity;
    /**
     * The tabs store their settings in this file, and the assertions read its keys to see what a
     * tap saved.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Called before the launch, so whatever it prepares is in place when StartActivity is
        // built.
        AppProcess.start();
        // launch returns only when the splash is gone and the first preview is drawn, so every
        // test starts with an idle preview.
        controller = StartScreen.launch();
        activity = controller.get();
        prefs = activity.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        // The looper is idled after destroy, so work posted while closing has run before the next
        // test starts.
        StartScreen.close(controller);
    }

    @Test
    public void alarmTabHandsHourMinutesAndMessageToTheClockApp() {
        // Page 0 is the Alarm tab; selectTab idles after setCurrentItem so the fragment's view
        // exists before getView is called.
        View tab = StartScreen.selectTab(activity, 0).alarmSectionFragment.getView();
        TimePicker picker = tab.findViewById(R.id.alarmTimePicker);
        picker.setHour(6);
        picker.setMinute(45);
        ((EditText) tab.findViewById(R.id.alarmEditText)).setText("Wake up");

        // launch already drained the tutorial request, so the next started activity is the one
        // this click asked for.
        tab.findViewById(R.id.alarmBtn).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlarmClock.ACTION_SET_ALARM, intent.getAction());
        // The default of -1 makes a missing extra fail instead of matching a real hour or minute.
        assertEquals(6, intent.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
        assertEquals(45, intent.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
        assertEquals("Wake up", intent.getStringExtra(AlarmClock.EXTRA_MESSAGE));
    }

    @Test
    public void layoutsTabTapSavesTheLayoutMovesTheOutlineAndRedrawsThePreview() {
        // Page 1 is the Layouts tab.
        View tab = StartScreen.selectTab(activity, 1).layoutsSectionFragment.getView();
        View first = tab.findViewById(R.id.exampleLayout1);
        View third = tab.findViewById(R.id.exampleLayout3);
        // The outline is drawn as the view's background; before any tap it sits on the first
        // example.
        assertTrue(first.getBackground() != null);
        Bitmap before = StartScreen.preview(activity);

        // A method reference adapts performClick to the Runnable that previewAfter runs; its
        // boolean result is dropped.
        Bitmap after = StartScreen.previewAfter(activity, third::performClick);

        // The default of 1 would not match 3, so this passes only if the tap stored the third
        // layout.
        assertEquals(3, prefs.getInt("SelectedLayout", 1));
        assertTrue(third.getBackground() != null);
        // A null background means the outline was taken off the first example, not just added to
        // the third.
        assertEquals(null, first.getBackground());
        assertFalse(after.sameAs(before));
    }

    @Test
    public void timeTabFontColourAndHourFormatEachRedrawThePreview() {
        // Page 3 is the Time tab.
        View tab = StartScreen.selectTab(activity, 3).timeSettingsSectionFragment.getView();
        Bitmap before = StartScreen.preview(activity);

        // Font: MotorwerkOblique is not offered for the time; a row saves and redraws at once
        TextView fontSample = tab.findViewById(R.id.selectTimeFontPreview);
        // Kept for an identity check: after OK the sample must hold a different Typeface object.
        Typeface sampleBefore = fontSample.getTypeface();
        AlertDialog fonts = open(tab, R.id.selectTimeFont);
        List<View> rows = fontRows(fonts);
        // Two rows remain once the excluded font is left out.
        assertEquals(2, rows.size());
        // The second row is BrushScriptStd, as the stored path below confirms; the tap alone saves
        // it and redraws, before OK.
        Bitmap withFont = StartScreen.previewAfter(activity, rows.get(1)::performClick);
        assertEquals("fonts/BrushScriptStd.ttf", prefs.getString("SelectedTimeFont", ""));
        assertFalse(withFont.sameAs(before));
        // OK closes the dialog; the sample text updates only after the looper is idled.
        fonts.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartScreen.idle();
        assertNotSame(sampleBefore, fontSample.getTypeface());

        // Colour: OK saves the picked colour, shows it in the swatch and redraws
        AlertDialog colours = open(tab, R.id.selectTimeColor);
        // Dragging to the square's corner yields black, which the assertions below compare exactly
        // against Color.BLACK.
        dragToBlack(colours);
        // The redraw is awaited from the OK tap, the point at which the colour is saved.
        Bitmap withColour = StartScreen.previewAfter(activity,
                colours.getButton(AlertDialog.BUTTON_POSITIVE)::performClick);
        assertEquals(Color.BLACK, prefs.getInt("SelectedTimeColor", 0));
        // swatchColour reads the GradientDrawable behind the swatch, so this checks the colour
        // shown, not just the one stored.
        assertEquals(Color.BLACK, swatchColour(tab, R.id.selectTimeColorPreview));
        assertFalse(withColour.sameAs(withFont));

        // 12h/24h switch: with nothing stored the label shows the system's format (12-hour
        // here), as the preview draws it; the first tap stores 24h and the preview follows
        TextView format = tab.findViewById(R.id.selected24Hour);
        View hourSwitch = tab.findViewById(R.id.select24Hour);
        // These three preconditions fix the starting state: no stored choice, a 12-hour system
        // setting under the test runtime, and a label matching it.
        assertFalse(prefs.contains("Is24Hour"));
        assertFalse(DateFormat.is24HourFormat(activity));
        assertEquals("12h", format.getText().toString());
        // The first tap stores true under Is24Hour, the opposite of the system's 12-hour format.
        Bitmap switched = StartScreen.previewAfter(activity, hourSwitch::performClick);
        assertEquals("24h", format.getText().toString());
        assertTrue(prefs.getBoolean("Is24Hour", false));
        // The message is printed only when the assertion fails.
        assertFalse("the first tap does not change the clock", switched.sameAs(withColour));
        // A second tap goes back to 12h; the preview must change again.
        Bitmap switchedBack = StartScreen.previewAfter(activity, hourSwitch::performClick);
        assertEquals("12h", format.getText().toString());
        assertFalse("the preview does not follow the switch", switchedBack.sameAs(switched));
    }

    @Test
    public void colourCancelKeepsTheSavedColourAndOnlyOnePickerOpensAtATime() {
        View tab = StartScreen.selectTab(activity, 3).timeSettingsSectionFragment.getView();
        // The swatch must still show this resource colour after Cancel, because nothing was saved.
        int defaultColour = activity.getResources().getColor(R.color.default_time_color);

        AlertDialog colours = open(tab, R.id.selectTimeColor);
        dragToBlack(colours);
        // While a picker is open the other rows open none
        tab.findViewById(R.id.selectTimeFont).performClick();
        StartScreen.idle();
        assertSame(colours, ShadowDialog.getLatestDialog());

        // Cancel closes the dialog without storing anything, so the key stays absent rather than
        // holding the dragged black.
        colours.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        StartScreen.idle();
        assertFalse(colours.isShowing());
        assertFalse(prefs.contains("SelectedTimeColor"));
        assertEquals(defaultColour, swatchColour(tab, R.id.selectTimeColorPreview));
        // Once it is closed a picker opens again
        assertNotSame(colours, open(tab, R.id.selectTimeColor));
    }

    @Test
    public void dateTabSwitchesSizesFormatsAndStylesTheDateInThePreview() {
        // Page 4 is the Date tab; the date starts enabled, so the first container tap turns it
        // off.
        View tab = StartScreen.selectTab(activity, 4).dateSettingsSectionFragment.getView();
        CheckBox toggle = tab.findViewById(R.id.toggleDate);
        Bitmap before = StartScreen.preview(activity);

        // Off: the box clears, the options grey out, the date leaves the preview; then on again
        Bitmap off = StartScreen.previewAfter(activity, tab.findViewById(R.id.toggleDateContainer)::performClick);
        assertFalse(toggle.isChecked());
        assertFalse(prefs.getBoolean("IsDateEnabled", true));
        // DKGRAY is the disabled look of the option rows.
        assertEquals(Color.DKGRAY, ((TextView) tab.findViewById(R.id.selectDateFont)).getCurrentTextColor());
        assertFalse(off.sameAs(before));
        // The defaults are the opposite of the expected values, so each assertion fails if the key
        // is missing.
        Bitmap on = StartScreen.previewAfter(activity, tab.findViewById(R.id.toggleDateContainer)::performClick);
        assertTrue(toggle.isChecked());
        assertTrue(prefs.getBoolean("IsDateEnabled", false));

        // Size Large -> Small
        Bitmap small = StartScreen.previewAfter(activity, tab.findViewById(R.id.selectDateRelativeSize)::performClick);
        // The value is a float, so it is compared within 1e-6.
        assertEquals(2f / 3f, prefs.getFloat("SelectedDateToTimeWidth", 1f), 1e-6);
        assertEquals("Small", ((TextView) tab.findViewById(R.id.selectDateRelativeSizePreview)).getText().toString());
        assertFalse(small.sameAs(on));

        // Format list: a tap saves and redraws, OK shows the new format in the tab
        AlertDialog formats = open(tab, R.id.selectDateFormat);
        ListView list = formats.findViewById(R.id.all_date_formats);
        // One list row per entry in the dateFormat string array.
        assertEquals(activity.getResources().getStringArray(R.array.dateFormat).length, list.getCount());
        // performItemClick takes the row view, its position and its id; position 1 is the second
        // format.
        Bitmap formatted = StartScreen.previewAfter(activity,
                () -> list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1)));
        assertEquals(1, prefs.getInt("SelectedDateFormatIndex", 0));
        assertFalse(formatted.sameAs(small));
        formats.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartScreen.idle();
        // After OK the tab's label shows today's date in format index 1, rendered here with the
        // pattern dd.MM.yyyy.
        assertEquals(DateFormat.format("dd.MM.yyyy", new Date()).toString(),
                ((TextView) tab.findViewById(R.id.selectedDateFormatPreview)).getText().toString());

        // Font: QuartzMS is not offered for the date
        AlertDialog fonts = open(tab, R.id.selectDateFont);
        List<View> rows = fontRows(fonts);
        // Again two rows; here the font left out differs, so BrushScriptStd comes first (index 0)
        // rather than second.
        assertEquals(2, rows.size());
        Bitmap withFont = StartScreen.previewAfter(activity, rows.get(0)::performClick);
        assertEquals("fonts/BrushScriptStd.ttf", prefs.getString("SelectedDateFont", ""));
        assertFalse(withFont.sameAs(formatted));
        // The dialog is closed so that the next open call sees a new latest dialog.
        fonts.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartScreen.idle();

        // Colour
        AlertDialog colours = open(tab, R.id.selectDateColor);
        // The same drag-to-black as on the Time tab, now checked against the date keys and swatch.
        dragToBlack(colours);
        Bitmap withColour = StartScreen.previewAfter(activity,
                colours.getButton(AlertDialog.BUTTON_POSITIVE)::performClick);
        assertEquals(Color.BLACK, prefs.getInt("SelectedDateColor", 0));
        assertEquals(Color.BLACK, swatchColour(tab, R.id.selectDateColorPreview));
        assertFalse(withColour.sameAs(withFont));
    }

    @Test
    public void dateOffIgnoresTheDateOptionsAndSizeSwitchesBackToLarge() {
        // A fresh activity with the date enabled; the container tap below turns it off.
        View tab = StartScreen.selectTab(activity, 4).dateSettingsSectionFragment.getView();
        TextView size = tab.findViewById(R.id.selectDateRelativeSizePreview);
        tab.findViewById(R.id.toggleDateContainer).performClick();
        StartScreen.idle();

        // While the date is off, none of the four option taps may open a dialog, so the latest
        // dialog must stay the same.
        Dialog latest = ShadowDialog.getLatestDialog();
        // The size row is included: while the date is off, a tap on it must not switch the size or
        // store a width.
        for (int id : new int[]{R.id.selectDateFont, R.id.selectDateColor, R.id.selectDateFormat,
                R.id.selectDateRelativeSize}) {
            tab.findViewById(id).performClick();
        }
        StartScreen.idle();
        assertSame(latest, ShadowDialog.getLatestDialog());
        assertFalse(prefs.contains("SelectedDateToTimeWidth"));
        assertEquals("Large", size.getText().toString());

        // Once the date is back on, each size tap flips Small and Large; after two taps the stored
        // ratio is exactly 1, so the delta is 0.
        tab.findViewById(R.id.toggleDateContainer).performClick();
        tab.findViewById(R.id.selectDateRelativeSize).performClick();
        StartScreen.idle();
        assertEquals("Small", size.getText().toString());
        tab.findViewById(R.id.selectDateRelativeSize).performClick();
        StartScreen.idle();
        assertEquals("Large", size.getText().toString());
        assertEquals(1f, prefs.getFloat("SelectedDateToTimeWidth", 0f), 0f);
    }

    /** Taps a row of the tab and returns the dialog it opens. */
    private static AlertDialog open(View tab, int id) {
        // This may be null on the first open; assertNotEquals below then only requires that some
        // dialog appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        tab.findViewById(id).performClick();
        StartScreen.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotEquals(before, dialog);
        assertTrue(dialog.isShowing());
        return (AlertDialog) dialog;
    }

    /** The font rows of the font picker, in list order. */
    private static List<View> fontRows(AlertDialog dialog) {
        // The rows sit in the scroll view's first child; children of any other type than
        // RelativeLayout are skipped.
        ViewGroup list = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.timeFontSelectionScrollView)).getChildAt(0);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof RelativeLayout) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** Presses in the colour square and drags past its bottom-left corner: no saturation, no value. */
    private static void dragToBlack(AlertDialog dialog) {
        View picker = dialog.findViewById(R.id.color_picker_view);
        // A zero width would mean the dialog was never laid out, and the touch coordinates below
        // would be meaningless.
        assertTrue(picker.getWidth() > 0);
        // The press lands 30 px inside the padding on both axes, so it starts within the colour
        // square.
        touch(picker, MotionEvent.ACTION_DOWN, picker.getPaddingLeft() + 30, picker.getPaddingTop() + 30);
        // x = 0 lies left of the padding and y = height lies below the view, so the drag ends
        // outside the square on both axes.
        touch(picker, MotionEvent.ACTION_MOVE, 0, picker.getHeight());
        touch(picker, MotionEvent.ACTION_UP, 0, picker.getHeight());
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same instant; the metaState is 0.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to MotionEvent's pool once it has been dispatched.
        event.recycle();
    }

    private static int swatchColour(View tab, int id) {
        // getColor returns a ColorStateList; its default colour is the one the swatch shows.
        return ((GradientDrawable) tab.findViewById(id).getBackground()).getColor().getDefaultColor();
    }
}
