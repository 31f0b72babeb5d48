/*
 * Drives the time tab of the settings screen: it shows previews of the chosen time font, colour
 * and 12/24 hour format from the "AppPrefs" shared preferences and changes them through dialogs.
 * The static helpers for the font picker, the colour picker and the font rows take the calling
 * fragment and, depending on whether it is a time, date or weather settings fragment, choose the
 * preference key, sample text, default colour and allowed fonts, so the other tabs reuse them.
 * Static fields carry state between a dialog opening and its later clicks: the key being edited,
 * the shared preferences, the asset manager, the cached fonts and a flag that blocks a second
 * dialog until onDismiss clears it. Every saved change either refreshes a preview on dismissal or
 * sends a local broadcast asking the start activity to redraw the widget preview.
 */
package clockWidget.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerTabStrip;

import clockWidget.R;
import clockWidget.activities.StartActivity;
import clockWidget.adsHelpers.NativeAdsManager;
import clockWidget.customComponents.ColorPickerDialog;
import clockWidget.graphicFactory.WidgetGraphicFactory;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Fragment for handling time settings tab
 * Subclass of Fragment
 */

public class TimeSettingsSectionFragment extends Fragment implements View.OnClickListener, DialogInterface.OnDismissListener {
    private View rootView;
    private static SharedPreferences prefs;
    /**
     * Static and needed by the font loading and preview code; set in onCreateView or lazily when a
     * picker opens first from another tab.
     */
    private static AssetManager assetManager = null;
    /**
     * Set when any picker opens and cleared only in onDismiss; being static and package-visible,
     * it is shared by every fragment that uses these helpers.
     */
    static boolean oneDialogActive = false;

    /**
     * Preference key of the font being edited, set each time the font picker opens and read later
     * by the row click listeners.
     */
    private static String selectedFontKeyName;
    /**
     * Preference key of the colour being edited, set each time the colour picker opens and read
     * later by its OK button.
     */
    private static String selectedFontColorKeyName;
    /**
     * Font names and their typefaces share indexes; both are filled once by loadFonts and reused
     * by every later picker.
     */
    private static String[] allFontNames;
    private static Typeface[] allFonts;
    private static boolean fontsLoaded = false;
    private boolean mShownNativeAd = false;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the fragment
     */
    public TimeSettingsSectionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getActivity() != null) {
            prefs = getActivity().getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        }
        rootView = inflater.inflate(R.layout.fragment_time_settings, container, false);
        // Set before updateTimeSettingsTab, because the font preview builds a typeface from
        // assets.
        assetManager = getActivity().getApplicationContext().getAssets();

        //on click listeners
        rootView.findViewById(R.id.selectTimeFont).setOnClickListener(this);
        rootView.findViewById(R.id.selectTimeColor).setOnClickListener(this);
        rootView.findViewById(R.id.select24Hour).setOnClickListener(this);
        rootView.findViewById(R.id.selectTimeFontPreview).setOnClickListener(this);
        rootView.findViewById(R.id.selectTimeColorPreview).setOnClickListener(this);
        rootView.findViewById(R.id.selected24Hour).setOnClickListener(this);
        rootView.findViewById(R.id.selectTimeFontLayout).setOnClickListener(this);
        rootView.findViewById(R.id.selectTimeColorLayout).setOnClickListener(this);
        rootView.findViewById(R.id.select24HourContainer).setOnClickListener(this);

        //update time settings tab
        updateTimeSettingsTab();

        //native ads
        mShownNativeAd = false;
        if (getActivity() != null) {
            if (NativeAdsManager.getInstance().areNativeAdsAvailable()) {
                NativeAd currentNativeAd = NativeAdsManager.getInstance().getRandomNativeAd();
                updateNativeAdLayout(currentNativeAd);
            }
        }

        return rootView;
    }

    public boolean isShownNativeAd() {
        return mShownNativeAd;
    }

    /**
     * Remove native ads if they are there. If not, do nothing
     */
    public void removeNativeAds() {
        if (rootView != null && rootView.findViewById(R.id.nativeAd1) != null) {
            rootView.findViewById(R.id.nativeAd1).setVisibility(View.GONE);
            // Also hides the divider under the ad container.
            rootView.findViewById(R.id.lineBelowNativeAd).setVisibility(View.GONE);
        }
        mShownNativeAd = false;
    }

    /**
     * Update native ad layout to show new content
     */
    public void updateNativeAdLayout(NativeAd nativeAd) {
        // The nativeAdTime boolean resource turns ads on this tab off entirely; the container is
        // then left as it is.
        if (!getContext().getResources().getBoolean(R.bool.nativeAdTime) || getActivity() == null) {
            return;
        }
        RelativeLayout nativeAdContainer = rootView.findViewById(R.id.nativeAd1);
        // Clears any earlier ad so a new ad or a null ad never stacks on top of the old one.
        nativeAdContainer.removeAllViews();

        if (nativeAd == null) {
            removeNativeAds();
        } else {
            LayoutInflater inflater = (LayoutInflater) getActivity().getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                // Marked as shown before the view is built, so isShownNativeAd is true whenever an
                // inflater was available.
                mShownNativeAd = true;
                View adView = inflater.inflate(R.layout.native_ad_item_media, null);

                NativeAdView nativeAdView = new NativeAdView(getActivity());
                nativeAdView.addView(adView);

                MediaView nativeAdMediaView = nativeAdView.findViewById(R.id.mediaContainer);
                TextView nativeTitle = nativeAdView.findViewById(R.id.nativeTitle);
                TextView callToAction = nativeAdView.findViewById(R.id.nativeCTA);
                RelativeLayout nativeAdLabelContainer = nativeAdView.findViewById(R.id.nativeAdLabelContainer);

                GradientDrawable gd = new GradientDrawable();
                gd.setShape(GradientDrawable.RECTANGLE);
                if (getResources().getBoolean(R.bool.nativeCtaRadius)) {
                    float dualRadius = NativeAdsManager.dipToPixels(getContext(), 5f);
                    // Eight values are the x and y radii of the four corners, all 5 dp converted
                    // to pixels.
                    gd.setCornerRadii(new float[]{dualRadius, dualRadius, dualRadius, dualRadius, dualRadius, dualRadius, dualRadius, dualRadius});
                }
                gd.setColor(ContextCompat.getColor(getActivity(), R.color.nativeCtaBgdColor));
                if (getResources().getBoolean(R.bool.nativeCtaStroke)) {
                    // Stroke width is 3 dp converted to pixels.
                    gd.setStroke(NativeAdsManager.dipToPixels(getContext(), 3f), ContextCompat.getColor(getActivity(), R.color.nativeCtaStrokeColor));
                }

                callToAction.setBackground(gd);
                callToAction.setTextColor(ContextCompat.getColor(getActivity(), R.color.nativeCtaTextColor));
                nativeTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.nativeTitleColor));
                nativeAdView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.nativeBgdColor));

                // The ad manager binds the ad's content to the given views; one slot is passed as
                // null.
                NativeAdsManager.getInstance().prepareNativeAdView(nativeAd, nativeAdView, null, nativeAdMediaView, nativeTitle, callToAction, nativeAdLabelContainer, getActivity());

                // Made visible again because removeNativeAds may have hidden the container
                // earlier.
                nativeAdContainer.setVisibility(View.VISIBLE);
                nativeAdContainer.addView(nativeAdView);
            }
        }
    }

    /**
     * Update all time settings options
     */
    void updateTimeSettingsTab() {
        // Redraws all three previews from the stored values; the false argument shows the hour
        // format without toggling it.
        updateTimeColorPreview();
        updateTimeFontPreview();
        update24Hour(false);
    }

    /**
     * Update time color preview
     */
    void updateTimeColorPreview() {
        // Falls back to the default time colour resource when no colour has been stored.
        int timeColor = prefs.getInt("SelectedTimeColor", getResources().getColor(R.color.default_time_color));
        TextView timeColorText = rootView.findViewById(R.id.selectTimeColorPreview);
        // The swatch's background must be a GradientDrawable from the layout; it is recoloured in
        // place rather than replaced.
        GradientDrawable draw = (GradientDrawable) timeColorText.getBackground();
        draw.setColor(timeColor);
        // A 2 px grey border; zero dash width and gap give a solid line.
        draw.setStroke(2, 0xffaaaaaa, 0, 0);
    }

    /**
     * Update time font preview
     */
    void updateTimeFontPreview() {
        // An empty string means no font was ever chosen, so the preview keeps the typeface from
        // its layout.
        String timeFont = prefs.getString("SelectedTimeFont", "");
        if (!timeFont.equalsIgnoreCase("")) {
            TextView timeFontPreview = rootView.findViewById(R.id.selectTimeFontPreview);
            // The stored value is an asset path, the same string the picker rows save.
            Typeface tf = Typeface.createFromAsset(assetManager, timeFont);
            timeFontPreview.setTypeface(tf);
        }
    }

    /**
     * Update time format: 23:59 or 11:59 / AM
     *
     * @param changeHourFormat - change hour format if true, or don't if false (used for OnCreate, to show current state when users open activity)
     */
    void update24Hour(boolean changeHourFormat) {
        String hourFormat;
        // When nothing is stored, the system's format is shown, as the widget draws it.
        boolean is24Hour = prefs.getBoolean("Is24Hour", DateFormat.is24HourFormat(rootView.getContext()));
        if (changeHourFormat) { //change old format to new format
            // The stored flag is flipped and saved before the label is set, so label and
            // preference always agree.
            is24Hour = !is24Hour;
            prefs.edit().putBoolean("Is24Hour", is24Hour).apply(); //save new time format
            //update widget preview with new format
            if (getActivity() != null) {
                final Intent intent = new Intent(StartActivity.ACTION_UPDATE_WIDGET_PREVIEW_BACKGROUND);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            }
        }

        // Only picks the label text; the widget reads the stored flag itself.
        if (is24Hour) {
            hourFormat = "24h";
        } else {
            hourFormat = "12h";
        }
        TextView hourFormatText = rootView.findViewById(R.id.selected24Hour);
        hourFormatText.setText(hourFormat);
    }


    /**
     * Handling click events
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Three views per option map to the same action.
        if (id == R.id.selectTimeFont || id == R.id.selectTimeFontPreview || id == R.id.selectTimeFontLayout) {
            // Ignored while another picker is open, so two dialogs cannot stack.
            if (!oneDialogActive) activateFontPickerDialog(TimeSettingsSectionFragment.this);
        } else if (id == R.id.selectTimeColor || id == R.id.selectTimeColorPreview || id == R.id.selectTimeColorLayout) {
            if (!oneDialogActive) activateColorPickerDialog(TimeSettingsSectionFragment.this);
        } else if (id == R.id.select24Hour || id == R.id.selected24Hour || id == R.id.select24HourContainer) {
            // The hour format has no dialog and toggles on each tap.
            update24Hour(true);
        }
    }

    /**
     * This method is called when alert dialog or color picker is dismissed
     * Updates for font and color picker are called
     */
    @Override
    public void onDismiss(final DialogInterface dialog) {
        // Cleared first, so a new picker may open even if the refresh below throws.
        oneDialogActive = false;
        // The dialog is told apart by its class name suffix: colour pickers end in
        // "ColorPickerDialog", the font picker in "AlertDialog".
        String dialogName = dialog.getClass().getName();
        if (dialogName.endsWith("ColorPickerDialog")) {
            // An AlertDialog runs a button's listener before it dismisses, so a colour saved by OK
            // is already stored here; after Cancel the old colour is drawn again.
            updateTimeColorPreview();

            //update widget preview with new changes
            if (getActivity() != null) {
                final Intent intent = new Intent(StartActivity.ACTION_UPDATE_WIDGET_PREVIEW_BACKGROUND);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            }
        } else if (dialogName.endsWith("AlertDialog")) {
            // The font was already saved when its row was tapped, so the preview only rereads it;
            // no broadcast is needed because the row click sent one.
            updateTimeFontPreview();
        }
    }


    /**
     * Load fonts
     */
    public static void loadFonts(Fragment fragment) {
        // The resource strings serve both as names and as asset paths for the typefaces.
        allFontNames = fragment.getResources().getStringArray(R.array.designFont);
        allFonts = new Typeface[allFontNames.length];
        for (int f = 0; f < allFontNames.length; f++) {
            allFonts[f] = Typeface.createFromAsset(assetManager, allFontNames[f]);
        }
        // Static, so the fonts are loaded once per process rather than once per fragment.
        fontsLoaded = true;
    }

    /**
     * Activate font picker dialog
     */
    public static void activateFontPickerDialog(Fragment fragment) {
        if (fragment.getActivity() == null) {
            return;
        }
        oneDialogActive = true;
        // Needed when a date or weather tab opens the picker before this fragment has created its
        // view.
        if (assetManager == null) {
            assetManager = fragment.getActivity().getApplicationContext().getAssets();
        }
        if (!fontsLoaded) { //load fonts
            loadFonts(fragment);
        }

        // Reassigned because the static row listeners and OK button read this field after the
        // dialog opens.
        prefs = fragment.getActivity().getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        // Text paint
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(0xffeeeeee);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize((int) (35 * WidgetGraphicFactory.getScale() + 0.5f));
        //set selected font key name depending on fragment
        //but also show example text in different font for watch, date or weather
        //take font selection text
        String fontSelectionText = "12:34";
        // Defaults to the time key and sample "12:34"; only a date or weather fragment changes
        // them.
        selectedFontKeyName = "SelectedTimeFont";
        if (fragment instanceof TimeSettingsSectionFragment) {
            selectedFontKeyName = "SelectedTimeFont";
        } else if (fragment instanceof DateSettingsSectionFragment) {
            selectedFontKeyName = "SelectedDateFont";
            fontSelectionText = "25.12.2015.";
        } else if (fragment instanceof WeatherSettingsSectionFragment) {
            selectedFontKeyName = "SelectedWeatherFont";
            fontSelectionText = "25°C";
        }

        //get layout
        ScrollView layout = (ScrollView) fragment.getActivity().getLayoutInflater().inflate(R.layout.layout_font_selection, null);
        LinearLayout vertical = new LinearLayout(fragment.getActivity());
        vertical.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        vertical.setOrientation(LinearLayout.VERTICAL);

        //add rows to preview some font styles
        for (int f = 0; f < allFontNames.length; f++) {
            // Case-insensitive comparison against the stored path decides which row starts
            // checked.
            boolean selected = prefs.getString(selectedFontKeyName, "").equalsIgnoreCase(allFontNames[f]);
            RelativeLayout row = createRow(
                    fontSelectionText,
                    allFonts[f],
                    allFontNames[f],
                    fragment.getActivity(),
                    selected); //if selected, radio button is checked
            //check if we can use this font for this fragment (example: we can't use BrushScriptStd for weather)
            if (isSupportedTypefaceForFragment(fragment, allFontNames[f])) {
                vertical.addView(row);
            }

            // A 1 px divider is added on each iteration of the loop.
            View line = new View(fragment.getActivity());
            line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
            line.setBackgroundColor(0x90909090);
            vertical.addView(line);
        }

        layout.addView(vertical);
        AlertDialog.Builder alert = new AlertDialog.Builder(fragment.getActivity());
        alert.setView(layout);
        final AlertDialog dialog = alert.create();

        //set OnDismissListener according to fragment type
        if (fragment instanceof TimeSettingsSectionFragment) {
            dialog.setOnDismissListener((TimeSettingsSectionFragment) fragment);
        } else if (fragment instanceof DateSettingsSectionFragment) {
            dialog.setOnDismissListener((DateSettingsSectionFragment) fragment);
        } else if (fragment instanceof WeatherSettingsSectionFragment) {
            dialog.setOnDismissListener((WeatherSettingsSectionFragment) fragment);
        }

        dialog.setTitle(R.string.menu_select_font);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE,
                fragment.getActivity().getString(android.R.string.ok), (dialog1, which) -> {/* close dialog */});
        if (dialog.getWindow() != null) {
            // The screen behind the picker is not dimmed.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        //show dialog
        dialog.show();
        //adjust dialog window layout parameters, depending on  current layout parameters
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        // The dialog is shown first so its window attributes exist to be copied and adjusted.
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.gravity = Gravity.TOP;
        int[] xyCoordinates = new int[2];
        PagerTabStrip pts = fragment.getActivity().findViewById(R.id.pager_title_strip);
        int titleHeight = pts.getHeight();
        pts.getLocationOnScreen(xyCoordinates);
        // Places the dialog just below the middle of the tab strip, e.g. strip at y = 200, height
        // 96 and scale 2 give 200 + (96 / 2) / 2 = 224.
        wmlp.y = xyCoordinates[1] + (int) (titleHeight / 2 / WidgetGraphicFactory.getScale()); //use scale to get display pixels
        // Height runs from that top edge to the bottom of the screen, e.g. 1920 - 224 = 1696.
        wmlp.height = WidgetGraphicFactory.getScreenHeight() - wmlp.y;
        dialog.getWindow().setAttributes(wmlp);
    }

    /**
     * Check if typeface is supported for some fragment (for example, BrushScriptStd is not used for weather)
     *
     * @param fragment element's fragment
     * @param typefaceName to check
     * @return boolean if is supported
     */
    private static boolean isSupportedTypefaceForFragment(Fragment fragment, String typefaceName) {
        // Matches by substring of the font name: weather drops QuartzMS and BrushScriptStd, date
        // drops QuartzMS, time drops MotorwerkOblique; any other fragment type accepts every font.
        return !(fragment instanceof WeatherSettingsSectionFragment && (typefaceName.contains("QuartzMS") || typefaceName.contains("BrushScriptStd")))
                && !(fragment instanceof DateSettingsSectionFragment && typefaceName.contains("QuartzMS"))
                && !(fragment instanceof TimeSettingsSectionFragment && typefaceName.contains("MotorwerkOblique"));
    }

    /**
     * Activate color picker dialog
     */
    public static void activateColorPickerDialog(Fragment fragment) {
        if (fragment.getActivity() == null) {
            return;
        }
        oneDialogActive = true;
        prefs = fragment.getActivity().getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);

        // set the right default color according to the selected element (date, time, weather...)
        selectedFontColorKeyName = "SelectedTimeColor";
        int defaultColor = fragment.getActivity().getResources().getColor(R.color.default_time_color);
        if (fragment instanceof DateSettingsSectionFragment) {
            selectedFontColorKeyName = "SelectedDateColor";
            defaultColor = fragment.getActivity().getResources().getColor(R.color.default_date_color);
        } else if (fragment instanceof WeatherSettingsSectionFragment) {
            selectedFontColorKeyName = "SelectedWeatherColor";
            defaultColor = fragment.getActivity().getResources().getColor(R.color.default_weather_color);
        }

        //get selected color
        int initColor = prefs.getInt(selectedFontColorKeyName, defaultColor);
        ColorPickerDialog colorDialog = new ColorPickerDialog(fragment.getActivity(), initColor);
        // The alpha slider lets a transparent colour be chosen and saved.
        colorDialog.setAlphaSliderVisible(true);
        colorDialog.setTitle(fragment.getString(R.string.dialog_title_color_picker));

        //set OnDismissListener according to fragment type
        if (fragment instanceof TimeSettingsSectionFragment) {
            colorDialog.setOnDismissListener((TimeSettingsSectionFragment) fragment);
        } else if (fragment instanceof DateSettingsSectionFragment) {
            colorDialog.setOnDismissListener((DateSettingsSectionFragment) fragment);
        } else if (fragment instanceof WeatherSettingsSectionFragment) {
            colorDialog.setOnDismissListener((WeatherSettingsSectionFragment) fragment);
        }

        //handle button OK
        colorDialog.setButton(DialogInterface.BUTTON_POSITIVE, fragment.getString(android.R.string.ok), (dialog, which) -> prefs.edit().putInt(selectedFontColorKeyName, colorDialog.getColor()).apply());

        //handle button Cancel
        colorDialog.setButton(DialogInterface.BUTTON_NEGATIVE, fragment.getString(android.R.string.cancel), (dialog, which) -> {/* nothing */});

        colorDialog.show();
    }

    /**
     * Create row for specific font for showing font preview
     *
     * @param text         text for example
     * @param tf           typeface
     * @param font         font name
     * @param activity     -> because I can't use getActivity() in fragments
     * @param wasSelected: if it was selected on start, radio button is checked
     */
    public static RelativeLayout createRow(final String text, Typeface tf, final String font, final Activity activity, boolean wasSelected) {
        // Builds one picker row: sample text on the left in the font, a radio button on the right.
        RelativeLayout layout = new RelativeLayout(activity);
        TextView tv = new TextView(activity);
        tv.setTypeface(tf);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        tv.setPadding(30, 10, 10, 10);
        tv.setText(text);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params1.addRule(RelativeLayout.CENTER_VERTICAL);
        tv.setLayoutParams(params1);
        layout.addView(tv);

        RadioButton rb = new RadioButton(activity);
        // The radio button takes no taps, so every tap goes to the row's listener, which keeps the
        // checks exclusive.
        rb.setClickable(false);
        rb.setChecked(wasSelected);
        rb.setPadding(20, 50, 20, 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        rb.setLayoutParams(params);
        layout.addView(rb);
        //handle row's click
        layout.setOnClickListener(new View.OnClickListener() {
            // Working variables of the listener, overwritten on each click.
            View child;
            ViewGroup parent;
            RelativeLayout row;

            @Override
            public void onClick(final View clickedRow) {
                // Tapping the row of the font already stored returns early: no save, no re-check
                // and no broadcast.
                if (font.equalsIgnoreCase(prefs.getString(selectedFontKeyName, "")))
                    return;
                // Saved under the key of the most recently opened font picker.
                prefs.edit().putString(selectedFontKeyName, font).apply();
                parent = ((ViewGroup) clickedRow.getParent());
                int childCount = parent.getChildCount();
                // Walks the sibling views and looks only at RelativeLayout rows, so divider lines
                // are skipped; the clicked row's radio is checked and all others cleared.
                for (int f = 0; f < childCount; f++) {
                    child = parent.getChildAt(f);
                    if (child instanceof RelativeLayout) {
                        row = ((RelativeLayout) child);
                        if (child == clickedRow) {
                            for (int i = 0; i < row.getChildCount(); i++) {
                                if (row.getChildAt(i) instanceof RadioButton) {
                                    ((RadioButton) row.getChildAt(i)).setChecked(true);
                                }
                            }
                        } else {
                            for (int i = 0; i < row.getChildCount(); i++) {
                                if (row.getChildAt(i) instanceof RadioButton) {
                                    ((RadioButton) row.getChildAt(i)).setChecked(false);
                                }
                            }
                        }
                    }
                }
                // Asks the start activity to redraw the widget preview with the new font.
                final Intent intent = new Intent(StartActivity.ACTION_UPDATE_WIDGET_PREVIEW_BACKGROUND);
                LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
            }
        });
        return layout;
    }
}
