/*
 * Settings page for the widget's date line: an on/off toggle plus font, color, relative size and
 * format. Settings live in SharedPreferences "AppPrefs", held in the static prefs field set by
 * onCreateView; the update helpers read it to refresh each preview. Clicks go through onClick,
 * which opens dialogs only when the date is enabled and
 * TimeSettingsSectionFragment.oneDialogActive is clear; onDismiss clears that flag and refreshes
 * previews picked by the dismissed dialog's class name. Changes are announced with local
 * broadcasts using StartActivity's actions so the widget preview can redraw. A native ad may also
 * be placed in nativeAd1.
 */
package clockWidget.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerTabStrip;

import clockWidget.R;
import clockWidget.activities.StartActivity;
import clockWidget.adsHelpers.NativeAdsManager;
import clockWidget.graphicFactory.WidgetGraphicFactory;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Date;

public class DateSettingsSectionFragment extends Fragment implements View.OnClickListener, DialogInterface.OnDismissListener {

    /**
     * Static copy of the IsDateEnabled preference; every setting except the toggle is ignored
     * while it is false.
     */
    private static boolean isDateEnabled = true;

    /**
     * Static and set only in onCreateView with an activity attached, so the helpers below rely on
     * that call having run.
     */
    private static SharedPreferences prefs;

    private View rootView;

    private boolean mShownNativeAd = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_date_settings, container, false);
        // Each setting has a label, a preview and a row, and all three route to onClick.
        rootView.findViewById(R.id.selectDateFont).setOnClickListener(this);
        rootView.findViewById(R.id.selectDateFontPreview).setOnClickListener(this);
        rootView.findViewById(R.id.selectDateFontLayout).setOnClickListener(this);
        rootView.findViewById(R.id.selectDateColor).setOnClickListener(this);
        rootView.findViewById(R.id.selectDateColorPreview).setOnClickListener(this);
        rootView.findViewById(R.id.selectDateColorLayout).setOnClickListener(this);

        rootView.findViewById(R.id.selectDateRelativeSize).setOnClickListener(this);
        rootView.findViewById(R.id.selectDateRelativeSizePreview).setOnClickListener(this);
        rootView.findViewById(R.id.selectDateRelativeSizeLayout).setOnClickListener(this);

        rootView.findViewById(R.id.selectDateFormat).setOnClickListener(this);
        rootView.findViewById(R.id.selectDateFormatContainer).setOnClickListener(this);
        rootView.findViewById(R.id.selectedDateFormatPreview).setOnClickListener(this);

        if (getActivity() != null){
            prefs = getActivity().getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
            isDateEnabled = prefs.getBoolean("IsDateEnabled", true);
        }else {
            isDateEnabled = true;
        }

        CheckBox checkBox = rootView.findViewById(R.id.toggleDate);

        checkBox.setChecked(isDateEnabled);

        rootView.findViewById(R.id.toggleDateContainer).setOnClickListener(this);

        // Must come after prefs is assigned, since every preview helper reads it.
        updateDateSettingsTab();

        mShownNativeAd = false;

        if (getActivity() != null) {
            if (NativeAdsManager.getInstance().areNativeAdsAvailable()) {
                // Shows one ad picked at random by NativeAdsManager when any are loaded.
                NativeAd nativeAd = NativeAdsManager.getInstance().getRandomNativeAd();
                updateNativeAdLayout(nativeAd);
            }
        }

        return rootView;
    }

    public boolean isShownNativeAd() {
        return mShownNativeAd;
    }

    /**
     * Only hides the container; its child views stay until the next updateNativeAdLayout clears
     * them.
     */
    public void removeNativeAds(){
        if (rootView != null) {
            if (rootView.findViewById(R.id.nativeAd1) != null) {
                rootView.findViewById(R.id.nativeAd1).setVisibility(View.GONE);
            }
        }
        mShownNativeAd = false;
    }

public void updateNativeAdLayout(NativeAd nativeAd){
    // The nativeAdDate resource flag turns ads on this page off entirely.
    if (getContext().getResources().getBoolean(R.bool.nativeAdDate)) {
        if (getActivity() != null) {
            RelativeLayout nativeAdLayout = rootView.findViewById(R.id.nativeAd1);
            // Clears the previous ad first, so a null ad leaves the container empty as well as
            // hidden.
            nativeAdLayout.removeAllViews();

            if (nativeAd == null) {
                removeNativeAds();
            } else {
                LayoutInflater inflater = (LayoutInflater) getActivity().getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                if (inflater != null) {
                    mShownNativeAd = true;
                    // Inflated without a parent and then wrapped in a NativeAdView, the container
                    // type the ads library uses for native ads.
                    View nativeAdLayoutView = inflater.inflate(R.layout.native_ad_item_media, null);

                    NativeAdView nativeAdView = new NativeAdView(getActivity());
                    nativeAdView.addView(nativeAdLayoutView);

                    MediaView mediaView = nativeAdView.findViewById(R.id.mediaContainer);

                    TextView headlineView = nativeAdView.findViewById(R.id.nativeTitle);

                    TextView callToActionView = nativeAdView.findViewById(R.id.nativeCTA);

                    RelativeLayout nativeAdLabelContainer = nativeAdView.findViewById(R.id.nativeAdLabelContainer);

                    GradientDrawable buttonGD = new GradientDrawable();
                    buttonGD.setShape(GradientDrawable.RECTANGLE);

                    if (getResources().getBoolean(R.bool.nativeCtaRadius)) {
                        // 5 dp converted to pixels; the array holds an x and y radius for each of
                        // the four corners.
                        float radius = NativeAdsManager.dipToPixels(getContext(), 5);
                        buttonGD.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
                    }

                    buttonGD.setColor(ContextCompat.getColor(getActivity(), R.color.nativeCtaBgdColor));
                    if (getResources().getBoolean(R.bool.nativeCtaStroke)) {
                        // The stroke width is 3 dp converted to pixels.
                        buttonGD.setStroke(NativeAdsManager.dipToPixels(getContext(), 3), ContextCompat.getColor(getActivity(), R.color.nativeCtaStrokeColor));
                    }
                    callToActionView.setBackground(buttonGD);

                    callToActionView.setTextColor(ContextCompat.getColor(getActivity(), R.color.nativeCtaTextColor));
                    headlineView.setTextColor(ContextCompat.getColor(getActivity(), R.color.nativeTitleColor));
                    nativeAdView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.nativeBgdColor));

                    // Hands the ad and the views found above to NativeAdsManager, which fills them
                    // from the ad.
                    NativeAdsManager.getInstance().prepareNativeAdView(nativeAd, nativeAdView, null, mediaView, headlineView, callToActionView, nativeAdLabelContainer, getActivity());
                    // Made visible again because removeNativeAds may have hidden the container
                    // earlier.
                    nativeAdLayout.setVisibility(View.VISIBLE);
                    nativeAdLayout.addView(nativeAdView);
                }
            }
        }
    }
}

    /**
     * Refreshes every preview from the stored preferences; called once the view is inflated.
     */
    void updateDateSettingsTab(){

        updateDateColorPreview();
        updateDateFontPreview();
        updateDateFormatPreview();
        updateDateSizePreview();
        updateToggleDateContainer();

    }

    void updateDateColorPreview (){
        // Falls back to the default_date_color resource when no color was saved.
        int selectedDateColor = prefs.getInt("SelectedDateColor", getResources().getColor(R.color.default_date_color));
        TextView dateColorIcon = rootView.findViewById(R.id.selectDateColorPreview);
        // Assumes the preview's background is a GradientDrawable; the stroke is 2 px grey, and a
        // dash width of 0 draws it solid.
        GradientDrawable dateColorCircle = (GradientDrawable) dateColorIcon.getBackground();
        dateColorCircle.setColor(selectedDateColor);
        dateColorCircle.setStroke(2, 0xFFAAAAAA, 0, 0);
    }

    void updateDateFontPreview(){
        if (getActivity() != null) {
            String selectedDateFont = prefs.getString("SelectedDateFont", "");
            // An empty value means no font was chosen, so the preview keeps the layout's typeface;
            // otherwise the value is an asset path.
            if (!selectedDateFont.equalsIgnoreCase("")){
                Typeface selectedDateFontTypeface = Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), selectedDateFont);
                TextView dateFontTextView = rootView.findViewById(R.id.selectDateFontPreview);
                dateFontTextView.setTypeface(selectedDateFontTypeface);
            }
        }
    }

    void updateDateFormatPreview(){
        if (getActivity() != null) {
            int selectedDateFormatIndex = prefs.getInt("SelectedDateFormatIndex", 0);
            String[] dateFormatsArray = getActivity().getResources().getStringArray(R.array.dateFormat);
            // The stored index is a position in the dateFormat array, since the format dialog
            // saves list positions built from that array in the same order.
            String selectedFormat = dateFormatsArray[selectedDateFormatIndex];
            // Formats the current time with the selected pattern, so the preview shows today's
            // date in that format.
            String formattedDate = (String) DateFormat.format(selectedFormat, new Date(System.currentTimeMillis()));

            TextView dateFormatTextView = rootView.findViewById(R.id.selectedDateFormatPreview);
            dateFormatTextView.setText(formattedDate);
        }
    }

    void updateDateSizePreview(){
        String dateSize = "Large";
        float selectedRelativeSize = prefs.getFloat("SelectedDateToTimeWidth", 1.0f);
        // Only two values are ever written: 2/3 shows Small, 1.0 shows Large.
        if (selectedRelativeSize < 1.0f) {
            dateSize = "Small";
        }
        TextView dateSizeTextView = rootView.findViewById(R.id.selectDateRelativeSizePreview);
        dateSizeTextView.setText(dateSize);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The toggle always works; every other row checks isDateEnabled first.
        if (id == R.id.toggleDateContainer){
            toggleDateContainer();
        } else if (id == R.id.selectDateFont || id == R.id.selectDateFontPreview || id == R.id.selectDateFontLayout){
            if (isDateEnabled) {
                // oneDialogActive is shared with the time settings page, so a second dialog cannot
                // open while one is showing.
                if (!TimeSettingsSectionFragment.oneDialogActive) {
                    TimeSettingsSectionFragment.activateFontPickerDialog(this);
                }
            }
            } else if (id == R.id.selectDateColor || id == R.id.selectDateColorPreview || id == R.id.selectDateColorLayout) {
                if (isDateEnabled) {
                    if (!TimeSettingsSectionFragment.oneDialogActive) {
                        TimeSettingsSectionFragment.activateColorPickerDialog(this);
                    }
                }
        } else if (id == R.id.selectDateRelativeSize || id == R.id.selectDateRelativeSizePreview || id == R.id.selectDateRelativeSizeLayout) {
            if (isDateEnabled) {
                // The size changes at once without a dialog, so no dialog flag is checked.
                changeRelativeSize();
            }
        }  else if (id == R.id.selectDateFormat || id == R.id.selectedDateFormatPreview || id == R.id.selectDateFormatContainer){
            if (isDateEnabled) {
                if (!TimeSettingsSectionFragment.oneDialogActive) {
                    activateDateFormatSelectionDialog();
                }
            }
        }
    }

    private void toggleDateContainer () {
        if (getActivity() != null) {
            // The checkbox is looked up through the activity here, while onCreateView used
            // rootView.
            CheckBox checkBox = getActivity().findViewById(R.id.toggleDate);
            checkBox.setChecked(!checkBox.isChecked());

            isDateEnabled = checkBox.isChecked();
            // apply updates the in-memory preferences at once, so updateToggleDateContainer below
            // already reads the new value.
            prefs.edit()
                    .putBoolean("IsDateEnabled", isDateEnabled)
                    .apply();
            updateToggleDateContainer();
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(StartActivity.ACTION_UPDATE_WIDGET_PREVIEW_BACKGROUND));
        }

    }

    public void updateToggleDateContainer(){
        // Reads the preference directly; this local shadows the static field of the same name.
        boolean isDateEnabled = prefs.getBoolean("IsDateEnabled", true);
        if (isDateEnabled) {
            ((TextView) rootView.findViewById(R.id.selectDateFont)).setTextColor(Color.WHITE);
            ((TextView) rootView.findViewById(R.id.selectDateColor)).setTextColor(Color.WHITE);
            ((TextView) rootView.findViewById(R.id.selectDateRelativeSize)).setTextColor(Color.WHITE);
            ((TextView) rootView.findViewById(R.id.selectDateFormat)).setTextColor(Color.WHITE);
        } else {
            ((TextView) rootView.findViewById(R.id.selectDateFont)).setTextColor(Color.DKGRAY);
            ((TextView) rootView.findViewById(R.id.selectDateColor)).setTextColor(Color.DKGRAY);
            ((TextView) rootView.findViewById(R.id.selectDateRelativeSize)).setTextColor(Color.DKGRAY);
            ((TextView) rootView.findViewById(R.id.selectDateFormat)).setTextColor(Color.DKGRAY);
        }
    }

    private void changeRelativeSize () {
        float selectedRelativeSize = prefs.getFloat("SelectedDateToTimeWidth", 1.0f);
        String newSize = "Small";
        // Flips between two states: a stored value below 1.0 becomes Large with 1.0, anything else
        // becomes Small with 2/3.
        float newRelativeSize = 2.0f/3.0f;
        if (selectedRelativeSize < 1.0f) {
            newSize = "Large";
            newRelativeSize = 1.0f;
        }

        prefs.edit()
                .putFloat("SelectedDateToTimeWidth", newRelativeSize)
                .apply();

        if (getActivity() != null) {
            Intent intent = new Intent(StartActivity.ACTION_UPDATE_DATE_SIZE_TEXT);
            // The new label travels in the broadcast extra; this method does not update
            // selectDateRelativeSizePreview itself.
            intent.putExtra(StartActivity.EXTRA_UPDATE_DATE_SIZE_TEXT_KEY, newSize);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(StartActivity.ACTION_UPDATE_WIDGET_PREVIEW_BACKGROUND));
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cleared for any dialog before branching, so a new dialog can open again.
        TimeSettingsSectionFragment.oneDialogActive = false;
        String className = dialog.getClass().getName();
        // The branch is chosen by class name suffix; any dialog whose class ends in AlertDialog
        // refreshes both the font and format previews.
        if (className.endsWith("ColorPickerDialog")) {
            updateDateColorPreview();
            if (getActivity() != null) {
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(StartActivity.ACTION_UPDATE_WIDGET_PREVIEW_BACKGROUND));
            }
        } else if (className.endsWith("AlertDialog")) {
            updateDateFontPreview();
            updateDateFormatPreview();
        }
    }

    public void activateDateFormatSelectionDialog() {
        if (getActivity() != null) {
            // Set before the dialog opens; onDismiss, registered below, clears it.
            TimeSettingsSectionFragment.oneDialogActive = true;

            LayoutInflater inflater = getActivity().getLayoutInflater();
            LinearLayout dialogView = (LinearLayout) inflater.inflate(R.layout.layout_date_format_selection, null);

            String[] allDateFormats =  getActivity().getResources().getStringArray(R.array.dateFormat);
            Date now = new Date(System.currentTimeMillis());
            ArrayList<String> allGeneratedDates = new ArrayList<>();
            // Every format uses the same moment, and list positions match array indices, which the
            // saved index relies on.
            for (String format : allDateFormats) {
                allGeneratedDates.add((String) DateFormat.format(format, now));
            }
            ArrayAdapter<String> listViewItemsAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, allGeneratedDates);
            ListView allFormatsListView = dialogView.findViewById(R.id.all_date_formats);
            allFormatsListView.setAdapter(listViewItemsAdapter);
            allFormatsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

            int selectedDateFormatIndex = prefs.getInt("SelectedDateFormatIndex", 0);
            // Preselects the stored format so the current choice is marked.
            allFormatsListView.setItemChecked(selectedDateFormatIndex, true);

            allFormatsListView.setOnItemClickListener((parent, view, position, id) -> {
                // Each tap saves the choice at once, and the dialog stays open until dismissed.
                prefs.edit()
                        .putInt("SelectedDateFormatIndex", position)
                        .apply();
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(StartActivity.ACTION_UPDATE_WIDGET_PREVIEW_BACKGROUND));
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(dialogView);
            final AlertDialog dialog = builder.create();
            dialog.setOnDismissListener(this);
            dialog.setTitle(R.string.date_format);
            // The empty handler still adds the button; pressing it just closes the dialog.
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(android.R.string.ok), (dialog1, which) -> {

            });
            // Window attributes are changed after show so they replace the ones the window
            // received when shown.
            dialog.show();

            // Place the dialog right below the pager tab strip and let it fill the rest of the screen
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            if (dialog.getWindow() != null){
                lp.copyFrom(dialog.getWindow().getAttributes());
            }
            lp.gravity = Gravity.TOP;

            int[] pagerTabLocation = new int[2];
            PagerTabStrip pagerTab = getActivity().findViewById(R.id.pager_title_strip);
            int pagerTabHeight = pagerTab.getHeight();
            pagerTab.getLocationOnScreen(pagerTabLocation);
            // The dialog starts just below the tab strip. Example: strip top at 200 px and height
            // 100 gives y = 300; with a 2000 px screen, height becomes 1700.
            lp.y = pagerTabLocation[1] + pagerTabHeight;

            lp.height = WidgetGraphicFactory.getScreenHeight() - lp.y;

            dialog.getWindow().setAttributes(lp);
        }
    }

}
