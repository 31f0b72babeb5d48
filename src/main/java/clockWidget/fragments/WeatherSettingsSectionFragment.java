/*
 * Settings screen for the widget's weather section. It wires rows for turning weather on or off,
 * temperature scale, refresh interval, location, font and color, and stores the values it changes
 * in the private "AppPrefs" SharedPreferences. A row opens its dialog only while weather is
 * enabled and no other dialog is marked active through the static
 * TimeSettingsSectionFragment.oneDialogActive flag. Opening a dialog sets that flag; onDismiss
 * clears it, refreshes the row previews and broadcasts a widget-preview update. Location search
 * caches results in preferences through saveResultsToPrefs and reads them back when rebuilding the
 * list. A chosen location moves to the front of a comma-separated saved list and starts a weather
 * load.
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
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import clockWidget.R;
import clockWidget.activities.StartActivity;
import clockWidget.adsHelpers.NativeAdsManager;
import clockWidget.graphicFactory.WidgetGraphicFactory;
import clockWidget.models.LocationSearchResults;
import clockWidget.weatherSupportHelpers.WeatherAsyncTaskHelper;
import clockWidget.weatherSupportHelpers.WeatherHttpClient;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class WeatherSettingsSectionFragment extends Fragment implements DialogInterface.OnDismissListener {

	public static final String LOG_TAG = "WeatherSettingsSectFrag";

	/**
	 * Static so the static saveResultsToPrefs and loadResultsFromPrefs can reach it without an
	 * instance; it is set in onCreateView, or lazily by saveResultsToPrefs while still null.
	 */
	private static SharedPreferences prefs;

	/**
	 * Mirrors the IsWeatherEnabled preference; while it is false, every settings row except the
	 * toggle ignores clicks.
	 */
	private static boolean isWeatherEnabled = true;

	private TextView selectedLocation;
	private Handler handler;
	private EditText locationEditText;
	private LinearLayout locationListContainer;
	private ProgressBar locationSearchProgressBar;
	/**
	 * The dialogs are kept in fields because their option listeners are attached before create()
	 * and must dismiss the dialog later.
	 */
	private AlertDialog locationSelectionDialog;
	private AlertDialog temperatureFormatSelectionDialog;
	private AlertDialog updateIntervalSelectionDialog;

	private View rootView;

	/**
	 * Set only once an ad view has been inflated, and cleared by removeNativeAds; callers read it
	 * through isShownNativeAd.
	 */
	private boolean mShownNativeAd = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_weather_settings, container, false);
		if (getActivity() != null) {
			prefs = getActivity().getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
		}
		// Handler() binds to the looper of the thread running onCreateView; it later runs the
		// server check and the 500 ms list retries.
		handler = new Handler();

		// An unset preference counts as enabled, so weather is on until the user turns it off.
		isWeatherEnabled = prefs.getBoolean("IsWeatherEnabled", true);
		((CheckBox) rootView.findViewById(R.id.toggleWeather)).setChecked(isWeatherEnabled);

		rootView.findViewById(R.id.toggleWeatherContainer).setOnClickListener(v -> {

			// Tapping anywhere in the row flips the checkbox, then saves the new state, recolors
			// the dependent rows and asks the activity to refresh the widget preview.
			CheckBox c = getActivity().findViewById(R.id.toggleWeather);
			c.setChecked(!c.isChecked());
			isWeatherEnabled = c.isChecked();
			prefs.edit().putBoolean("IsWeatherEnabled", isWeatherEnabled).apply();
			updateToggleWeatherContainer();

			if (getActivity() != null) {
				LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(StartActivity.ACTION_UPDATE_WIDGET_PREVIEW_BACKGROUND));
			}

		});

		rootView.findViewById(R.id.selectTemperatureFormatContainer).setOnClickListener(v -> {
			// The shared flag stops a second dialog from opening over one already shown, whichever
			// section opened it.
			if(isWeatherEnabled && ! TimeSettingsSectionFragment.oneDialogActive) {
				activateTemperatureFormatDialog();
			}
		});
		// Each update call fills its row from the stored preference once, when the view is
		// created; the dialogs and onDismiss refresh them afterwards.
		updateSelectedTemperatureFormatTextView();

		rootView.findViewById(R.id.selectUpdateIntervalContainer).setOnClickListener(v -> {
			if(isWeatherEnabled && ! TimeSettingsSectionFragment.oneDialogActive) {
				activateUpdateIntervalDialog();
			}
		});
		updateSelectedUpdateIntervalTextView();

		rootView.findViewById(R.id.selectLocationContainer).setOnClickListener(v -> {
			if( isWeatherEnabled && ! TimeSettingsSectionFragment.oneDialogActive ) {
				activateLocationDialog();
			}
		});

		rootView.findViewById(R.id.selectWeatherFontLayout).setOnClickListener(v -> {
			if(isWeatherEnabled && ! TimeSettingsSectionFragment.oneDialogActive) {
				// The font and color pickers are opened by TimeSettingsSectionFragment with this
				// fragment passed in; their dismissal is handled in onDismiss below.
				TimeSettingsSectionFragment.activateFontPickerDialog(this);
			}
		});
		updateSelectedWeatherFontTextView();

		rootView.findViewById(R.id.selectWeatherColorLayout).setOnClickListener(v -> {
			if(isWeatherEnabled && ! TimeSettingsSectionFragment.oneDialogActive) {
				TimeSettingsSectionFragment.activateColorPickerDialog( this);
			}
		});
		updateSelectedWeatherColorTextView();

		selectedLocation = rootView.findViewById(R.id.selectedLocation);
		// Limits a long place name to half the screen width.
		selectedLocation.setMaxWidth( WidgetGraphicFactory.getScreenWidth() / 2 );
		// Shows "-" until a location name has been saved.
		selectedLocation.setText( prefs.getString("LocationName", "-") );

		updateToggleWeatherContainer();

		// Reset on each view creation; an ad is placed only when the manager reports ads
		// available.
		mShownNativeAd = false;
		if ( getActivity() != null && NativeAdsManager.getInstance().areNativeAdsAvailable() ) {
			updateNativeAdLayout(NativeAdsManager.getInstance().getRandomNativeAd());
		}

		return rootView;
	}

	/**
	 * @return	true if a native ad has been shown
	 */
	public boolean isShownNativeAd() {
		return mShownNativeAd;
	}

	/**
	 * Hide the native ad layout and mark that no native ad is shown.
	 */
	public void removeNativeAds() {

		// Guarded because this can be called before the view exists or with a layout that has no
		// ad container.
		if ( rootView != null && rootView.findViewById(R.id.nativeAd1) != null ) {
			rootView.findViewById(R.id.nativeAd1).setVisibility(View.GONE);
		}

		mShownNativeAd = false;
	}

	public void updateNativeAdLayout(NativeAd nativeAd) {

		// Does nothing unless the nativeAdWeather resource flag is true; the container is emptied
		// first so a new ad replaces the previous one instead of stacking on it.
		if( getContext().getResources().getBoolean(R.bool.nativeAdWeather) && getActivity() != null ) {

			((RelativeLayout) rootView.findViewById(R.id.nativeAd1)).removeAllViews();
			if ( nativeAd == null ) {
				removeNativeAds();
				return;
			} else {

				LayoutInflater inflater =
						(LayoutInflater) getActivity().getApplicationContext().getSystemService(
								Context.LAYOUT_INFLATER_SERVICE);
				// Returning here leaves mShownNativeAd unchanged and the container empty.
				if (inflater == null) return;

				mShownNativeAd = true;
				View nativeAdLayout = inflater.inflate(R.layout.native_ad_item_media, null);
				NativeAdView nativeAdView = new NativeAdView(getActivity());
				nativeAdView.addView(nativeAdLayout);
				MediaView mediaView = nativeAdView.findViewById(R.id.mediaContainer);
				TextView nativeTitle = nativeAdView.findViewById(R.id.nativeTitle);
				TextView nativeCta = nativeAdView.findViewById(R.id.nativeCTA);
				RelativeLayout nativeAdLabelContainer = nativeAdView.findViewById(R.id.nativeAdLabelContainer);

				GradientDrawable nativeAdCtaShape = new GradientDrawable();
				nativeAdCtaShape.setShape(GradientDrawable.RECTANGLE);
				if (getResources().getBoolean(R.bool.nativeCtaRadius)) {
					// The eight values are the x and y radii of the four corners, all 5 dp
					// converted to pixels.
					float r = NativeAdsManager.dipToPixels(getContext(), 5.0F);
					nativeAdCtaShape.setCornerRadii(new float[]{r, r, r, r, r, r, r, r});
				}
				nativeAdCtaShape.setColor(ContextCompat.getColor(getActivity(), R.color.nativeCtaBgdColor));
				if (getResources().getBoolean(R.bool.nativeCtaStroke)) {
					// Optional 3 dp outline in the stroke color, controlled by its own resource
					// flag.
					nativeAdCtaShape.setStroke(NativeAdsManager.dipToPixels(getContext(), 3.0F), ContextCompat.getColor(getActivity(), R.color.nativeCtaStrokeColor));
				}

				nativeCta.setBackground(nativeAdCtaShape);
				nativeCta.setTextColor(ContextCompat.getColor(getActivity(), R.color.nativeCtaTextColor));
				nativeTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.nativeTitleColor));
				nativeAdView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.nativeBgdColor));

				NativeAdsManager.getInstance().prepareNativeAdView(nativeAd, nativeAdView,
						null, mediaView, nativeTitle, nativeCta,
						nativeAdLabelContainer, getActivity());
				// The container becomes visible only after the ad views are prepared, then
				// receives the new ad view.
				rootView.findViewById(R.id.nativeAd1).setVisibility(View.VISIBLE);

				((RelativeLayout) rootView.findViewById(R.id.nativeAd1)).addView(nativeAdView);
			}
		}
	}

	/**
	 * Set the color of the setting strings related to the weather status.
	 */
	private void updateToggleWeatherContainer () {

		// Reads the preference rather than the static field; the toggle handler writes both before
		// calling this.
		if( prefs.getBoolean("IsWeatherEnabled", true ) ) {

			((TextView) rootView.findViewById(R.id.selectLocation)).setTextColor(Color.WHITE);
			((TextView) rootView.findViewById(R.id.selectUpdateInterval)).setTextColor(Color.WHITE);
			((TextView) rootView.findViewById(R.id.selectWeatherFont)).setTextColor(Color.WHITE);
			((TextView) rootView.findViewById(R.id.selectWeatherColor)).setTextColor(Color.WHITE);
			((TextView) rootView.findViewById(R.id.selectTemperatureFormat)).setTextColor(Color.WHITE);

		} else {

			((TextView) rootView.findViewById(R.id.selectLocation)).setTextColor(Color.DKGRAY);
			((TextView) rootView.findViewById(R.id.selectUpdateInterval)).setTextColor(Color.DKGRAY);
			((TextView) rootView.findViewById(R.id.selectWeatherFont)).setTextColor(Color.DKGRAY);
			((TextView) rootView.findViewById(R.id.selectWeatherColor)).setTextColor(Color.DKGRAY);
			((TextView) rootView.findViewById(R.id.selectTemperatureFormat)).setTextColor(Color.DKGRAY);

		}

	}

	/**
	 * Add the selected location to the front of the saved list of locations.
	 * There is no limitation of locations in the list.
	 * If the same item is already in the list, it is moved to the front.
	 *
	 * @param id of a selected location
	 * @param location name of a selected location
	 */
	private void addLocationToMyLocations(int id, String location) {

		// Ids are kept comma-separated, most recent first; each name is stored apart under
		// "MyLocation" plus the id.
		String list = prefs.getString("MyLocationsIdsList", "");
		String toFind = Integer.toString(id);
		// match whole list entries only, so that an id is not found inside a longer one
		int idIndex = ("," + list + ",").indexOf("," + toFind + ",");

		StringBuilder temp = new StringBuilder("");
		temp.append(id);

		SharedPreferences.Editor editor = prefs.edit();

		// For a new id its name is recorded; for an id already in the list only its position
		// changes and the stored name is kept.
		if ( idIndex < 0 ) {
			if ( list.length() > 0) {
				temp.append(",").append(list);
			}
			editor.putString("MyLocation" + toFind, location);
		} else {
			// The id leaves with the comma after it; the rest keeps a trailing comma to drop.
			String rest = (list + ",").substring(0, idIndex) + (list + ",").substring( idIndex + toFind.length() + 1 );
			// Example: list "12,345,7" with id 345 gives index 3 and rest "12," + "7," = "12,7,",
			// so the saved list becomes "345,12,7"; a list holding only "345" leaves rest empty
			// and saves "345".
			if ( rest.length() > 0 ) {
				temp.append(",").append(rest, 0, rest.length() - 1);
			}
		}

		editor.putString("MyLocationsIdsList", temp.toString());
		editor.apply();
	}

	/**
	 * This method will be executed after location name is selected: <br>
	 *   start new async task to refresh & display weather info from the selected location
	 *
	 * @param id of a selected location
	 * @param location name of a selected location
	 */
	private void loadTemperatureData(int id, String location) {

		if ( getActivity() != null ) {
			// The keyboard is hidden through locationEditText's window token; that field is set
			// only when the location dialog is built, which is the path that reaches this method.
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null)
				imm.hideSoftInputFromWindow(locationEditText.getWindowToken(), 0);
		}

		WeatherAsyncTaskHelper.shouldClearWeatherInfo = true;

		// The choice is stored with WeatherOperation 1 before the helper is built; the search path
		// writes 2 instead.
		prefs.edit()
			.putInt("LocationID", id )
			.putString("LocationName", location)
			.putInt("WeatherOperation", 1)
			.apply();
		// The activity must implement RefreshInterface, otherwise the cast throws
		// ClassCastException.
		new WeatherAsyncTaskHelper(getActivity(), (WeatherAsyncTaskHelper.RefreshInterface) getActivity());
	}

	/**
	 * Displays the layout for selecting weather location
	 * It consists of a dialog box which allows selection
	 * of weather location through an edit text
	 * (the name of the location is expected to
	 * be entered in it). Also, all previously added locations
	 * will be displayed here.
	 * The chosen location is set as the weather
	 * location for which the temperature will be downloaded.
	 */
	private void activateLocationDialog() {

		if ( getActivity() == null ) return;

		// Queues a server availability check on the handler before the dialog is built.
		handler.post(() -> new WeatherHttpClient().isServerAvailable());

		// Marked active before showing; cleared in onDismiss however the dialog closes.
		TimeSettingsSectionFragment.oneDialogActive = true;
		LinearLayout locationSelectionLinearLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.layout_location_selection, null);
		locationListContainer = locationSelectionLinearLayout.findViewById(R.id.locationListContainer);
		locationEditText = locationSelectionLinearLayout.findViewById(R.id.locationEditText);
		locationEditText.addTextChangedListener( new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {

				String searchString = s.toString();

				// Offline input never searches and shows a "No network" row instead.
				if ( StartActivity.isOnline(getActivity())) {
					// Short strings and strings with a cached result key are answered from
					// preferences; only a new string of three or more characters starts a network
					// search, so typing "Par" searches once and retyping it later reads the cache.
					if ( searchString.length() < 3 || prefs.contains("SEARCH_STRING_" + searchString) ) {
						updateLocationList();
					} else {
						// The search term is handed over through the helper's static field, set
						// before the helper is constructed.
						WeatherAsyncTaskHelper.searchString = searchString;

						// The progress bar replaces the list until the next rebuild, which clears
						// the container.
						locationSearchProgressBar = new ProgressBar(getActivity());
						locationSearchProgressBar.setVisibility(View.VISIBLE);
						locationListContainer.removeAllViews();
						locationListContainer.addView(locationSearchProgressBar);

						prefs.edit().putInt("WeatherOperation", 2).apply();
						new WeatherAsyncTaskHelper(getActivity(), (WeatherAsyncTaskHelper.RefreshInterface) getActivity());
					}
				} else {

					TextView myTextView = new TextView(getActivity());
					myTextView.setTextSize( 25 );
					myTextView.setPadding(10, 10, 10, 10);
					myTextView.setText("--- No network ---");
					locationListContainer.removeAllViews();
					locationListContainer.addView(myTextView);

				}
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) { }

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

		});

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(locationSelectionLinearLayout);
		locationSelectionDialog = builder.create();
		// Dismissal by a pick, Cancel or back all reach onDismiss, which clears oneDialogActive.
		locationSelectionDialog.setOnDismissListener(this);

		locationSelectionDialog.setTitle( R.string.weather_location );
		// The listener is empty; the button's default behavior closes the dialog.
		locationSelectionDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString( android.R.string.cancel ), (dialog, which) -> {
		});
		locationSelectionDialog.show();

		// Built after show() from the edit text's current content; with empty text this lists the
		// saved locations.
		updateLocationList();

	}

	/**
	 * Keep search results in SharedPreferences
	 *
	 * @param context of an activity
	 * @param data search results
	 */
	public static void saveResultsToPrefs(Context context, LocationSearchResults data) {

		// This static entry may run before any view was created, so preferences are fetched from
		// the given context.
		if (prefs == null) {
			prefs = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = prefs.edit();

		StringBuilder temp = new StringBuilder();

		// Example: ids 5 and 9 found for "Lon" write LOCATION_ID_5, LOCATION_ID_9 and
		// SEARCH_STRING_Lon = "5,9"; an empty result array writes an empty string, which still
		// marks the term as searched.
		for (int i = 0; i < data.searchResults.length; i++) {
			if (i > 0) {
				temp.append(",");
			}
			temp.append(data.searchResults[i].getId());
			editor.putString("LOCATION_ID_" + data.searchResults[i].getId(), data.searchResults[i].getName());
		}

		editor.putString("SEARCH_STRING_" + data.searchString, temp.toString());
		editor.apply();
	}

	/**
	 * Load search results from SharedPreferences
	 *
	 * @param searchString to be loaded
	 *
	 * @return search results
	 */
	private static LocationSearchResults loadResultsFromPrefs(String searchString) {

		// A missing key and an empty stored list both split into one empty element, leaving a
		// single null slot that updateLocationList treats as no results.
		String[] templist = prefs.getString("SEARCH_STRING_" + searchString, "").split(",");

		LocationSearchResults data = new LocationSearchResults();
		data.searchString = searchString;
		data.searchResults = new LocationSearchResults.LocationInfo[templist.length];

		for (int i = 0; i < templist.length; i++) {

			// Stops at the first empty element; any later slots stay null.
			if ( templist[i].length() == 0) {
				break;
			}

			LocationSearchResults.LocationInfo temp = data.new LocationInfo();

			temp.setId( Integer.parseInt(templist[i]) );
			temp.setName( prefs.getString("LOCATION_ID_" + templist[i], "") );

			data.searchResults[i] = temp;
		}

		return data;
	}

	/**
	 * Update the location list based on the string entered
	 * in the edit text at the top of the dialog.
	 */
	public void updateLocationList () {

		Editable s = locationEditText.getText();
		// Delegates with the current text so timed retries follow what the user has typed since.
		if ( s != null ) {
			updateLocationList(s.toString());
		}

	}

	/**
	 * Update the location list based on the string entered
	 * in the edit text at the top of the dialog. With an empty
	 * string the saved locations are listed, otherwise the
	 * stored search results. <br>
	 * A selected location is added to the saved locations.
	 *
	 * @param searchString location inserted by the user
	 */
	private void updateLocationList (String searchString) {

		// Every rebuild resets WeatherOperation to 1 and clears the old rows, including any
		// progress bar.
		prefs.edit().putInt("WeatherOperation", 1).apply();
		locationListContainer.removeAllViews();

		// Empty text lists saved locations, one or two characters leave the list empty, and three
		// or more show the cached search results.
		if ( searchString.length() == 0 ) {

			String temp = prefs.getString("MyLocationsIdsList", "");
			String[] templist = temp.split(",");

			for ( String s: templist ) {

				TextView myTextView = new TextView(getActivity());
				myTextView.setTextSize( 25 );
				myTextView.setPadding(10, 10, 10, 10);

				// split on an empty saved list yields one empty string, which is skipped here.
				if ( s != null && ! s.isEmpty() ) {
					int id = Integer.parseInt(s);
					myTextView.setText(prefs.getString("MyLocation" + id, ""));
					// The id travels in the tag as a boxed Integer and is cast back in the click
					// handler.
					myTextView.setTag(id);
					// The dialog is dismissed last, so onDismiss runs after the location has been
					// saved and the load started.
					myTextView.setOnClickListener(view -> {

						TextView tv = (TextView) view;

						selectedLocation.setText(tv.getText());
						addLocationToMyLocations((Integer) tv.getTag(), tv.getText().toString());
						loadTemperatureData((Integer) tv.getTag(), tv.getText().toString());
						locationSelectionDialog.dismiss();

					});
					locationListContainer.addView(myTextView);
				}

			}

		} else if ( searchString.length() < 3 ) {
			// do nothing
		} else {

			LocationSearchResults res = loadResultsFromPrefs(searchString);

			// A null first slot covers both a search still running and a search that found
			// nothing.
			if (res == null || res.searchResults.length == 0 || res.searchResults[0] == null) {
				WeatherHttpClient weatherClient = new WeatherHttpClient();
				// This availability check runs on the calling thread and chooses between the two
				// messages.
				boolean isWeatherAvailable = weatherClient.isServerAvailable();

				TextView myTextView = new TextView(getActivity());
				myTextView.setTextSize(25);
				myTextView.setPadding(10, 10, 10, 10);
				String message = "--- No results ---";
				if ( ! isWeatherAvailable ) {
					message = "- Weather unavailable -";
				}
				myTextView.setText(message);

				locationListContainer.addView(myTextView);

				if ( isWeatherAvailable ) {
					// While the server is available and no results are stored, the list rebuilds
					// every 500 ms through the no-argument overload.
					handler.postDelayed(this::updateLocationList, 500);	//refresh the list after 500 msec
				}
				return;
			}

			// Each cached result becomes a tappable row with the same selection behavior as a
			// saved location.
			for (int i = 0; i < res.searchResults.length; i++) {

				LocationSearchResults.LocationInfo li = res.searchResults[i];

				TextView myTextView = new TextView(getActivity());
				myTextView.setTextSize( 25);
				myTextView.setPadding(10, 10, 10, 10);
				myTextView.setText(li.getName());
				myTextView.setTag(li.getId());
				myTextView.setOnClickListener(view -> {

					TextView tv = (TextView) view;

					selectedLocation.setText(tv.getText());
					addLocationToMyLocations((Integer) tv.getTag(), tv.getText().toString());
					loadTemperatureData((Integer) tv.getTag(), tv.getText().toString());
					locationSelectionDialog.dismiss();

				});
				locationListContainer.addView(myTextView);

			}

		}

	}

	/**
	 * Displays the layout for selecting a temperature format
	 * (Celsius or Fahrenheit)
	 */
	private void activateTemperatureFormatDialog() {

		if ( getActivity() == null) return;

		TimeSettingsSectionFragment.oneDialogActive = true;

		LinearLayout temperatureFormatSelectionLinearLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.layout_temperature_format_selection, null);

		temperatureFormatSelectionLinearLayout.findViewById(R.id.selectCelsius).setOnClickListener(v -> {

			// Nothing is rewritten when the scale is already Celsius; the comparison ignores case.
			String scale = prefs.getString("TemperatureScale", "");
			if ( ! scale.equalsIgnoreCase("C") ) {

				String value = "--\u00B0C";
				// The -100 default and any negative stored value skip conversion and keep the "--"
				// placeholder.
				float temperature = prefs.getFloat("TemperatureValueFloat", -100);
				if ( temperature >= 0 ) {
					temperature = WeatherAsyncTaskHelper.kelvinToCelsius(temperature);
					try {
						// The converted value is rounded to a whole degree, so 9.6 becomes "10°C".
						long rounded = Math.round( temperature );
						value = rounded + "\u00B0C";
					} catch (Exception e) {
						Log.i( LOG_TAG, "WeatherSettings - greska u konverziji Fahrenheit u Celsius ");
					}
				}

				if (value.endsWith("\u00B0F")) {
					value = value.substring(0, value.length() - 2) + "\u00B0C";
				}

				// Both the scale and the display string are saved together so the text matches the
				// new scale.
				prefs.edit()
						.putString("TemperatureValueString", value)
						.putString("TemperatureScale", "C")
						.apply();
				updateSelectedTemperatureFormatTextView();
			}

			// The dialog closes even when the scale did not change.
			temperatureFormatSelectionDialog.dismiss();

		});

		temperatureFormatSelectionLinearLayout.findViewById(R.id.selectFahrenheit).setOnClickListener(v -> {

			String scale = prefs.getString("TemperatureScale", "");
			if ( ! scale.equalsIgnoreCase("F") ) {

				// When no non-negative temperature is stored, the suffix swap below turns this
				// placeholder into "--°F".
				String value = "--\u00B0C";
				float temperature = prefs.getFloat("TemperatureValueFloat", -100);
				if ( temperature >= 0 ) {
					temperature = WeatherAsyncTaskHelper.kelvinToFahrenheit(temperature);
					try {
						long rounded = Math.round( temperature );
						value = rounded + "\u00B0F";
					} catch (Exception e) {
						Log.i( LOG_TAG, "WeatherSettings - greska u konverziji Celsius u Fahrenheit ");
					}
				}

				if (value.endsWith("\u00B0C")) {
					value = value.substring(0, value.length() - 2) + "\u00B0F";
				}

				prefs.edit()
						.putString("TemperatureValueString", value)
						.putString("TemperatureScale", "F")
						.apply();
				updateSelectedTemperatureFormatTextView();
			}

			temperatureFormatSelectionDialog.dismiss();

		});

		// Fahrenheit is checked only for a stored "F" or "f"; unset or any other value checks
		// Celsius.
		String scale = prefs.getString("TemperatureScale", "");
		if ( scale.equalsIgnoreCase("F") ) {
			((RadioButton)temperatureFormatSelectionLinearLayout.findViewById(R.id.selectCelsiusRadioButton)).setChecked(false);
			((RadioButton)temperatureFormatSelectionLinearLayout.findViewById(R.id.selectFahrenheitRadioButton)).setChecked(true);
		} else {
			((RadioButton)temperatureFormatSelectionLinearLayout.findViewById(R.id.selectCelsiusRadioButton)).setChecked(true);
			((RadioButton)temperatureFormatSelectionLinearLayout.findViewById(R.id.selectFahrenheitRadioButton)).setChecked(false);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(temperatureFormatSelectionLinearLayout);
		temperatureFormatSelectionDialog = builder.create();
		temperatureFormatSelectionDialog.setOnDismissListener(this);

		temperatureFormatSelectionDialog.setTitle( R.string.temperature_format );
		temperatureFormatSelectionDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString( android.R.string.cancel ), (dialog, which) -> {
		});
		temperatureFormatSelectionDialog.show();
	}

	/**
	 * Displays the layout for selecting a time between 
	 * two updates of temperature (30 or 60 minutes),
	 * or for updating it right away
	 */
	private void activateUpdateIntervalDialog() {

		if ( getActivity() == null) return;

		TimeSettingsSectionFragment.oneDialogActive = true;

		LinearLayout updateIntervalSelectionLinearLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.layout_update_interval_selection, null);

		updateIntervalSelectionLinearLayout.findViewById(R.id.selectUpdateNow).setOnClickListener(v -> {

			// "Update now" starts a refresh only when a location id above 0 is stored; the -1
			// default counts as no location.
			if (prefs.getInt("LocationID", -1) > 0) {
				new WeatherAsyncTaskHelper(getActivity(), (WeatherAsyncTaskHelper.RefreshInterface) getActivity());
			}
			updateIntervalSelectionDialog.dismiss();

		});

		updateIntervalSelectionLinearLayout.findViewById(R.id.selectUpdate30).setOnClickListener(v -> {

			// Each button's default is the other interval, so with nothing stored both buttons
			// write their value: tapping 60 reads 30, which differs, and saves 60.
			if ( prefs.getInt("WeatherRefreshInterval", 60) != 30 ) {
				prefs.edit().putInt("WeatherRefreshInterval", 30).apply();
				updateSelectedUpdateIntervalTextView();
			}
			updateIntervalSelectionDialog.dismiss();

		});

		updateIntervalSelectionLinearLayout.findViewById(R.id.selectUpdate60).setOnClickListener(v -> {

			if ( prefs.getInt("WeatherRefreshInterval", 30) != 60 ) {
				prefs.edit().putInt("WeatherRefreshInterval", 60).apply();
				updateSelectedUpdateIntervalTextView();
			}

			updateIntervalSelectionDialog.dismiss();

		});

		// 60 checks the 60-minute button; any other stored value checks 30.
		int interval = prefs.getInt("WeatherRefreshInterval", 60);
		if ( interval == 60) {
			((RadioButton)updateIntervalSelectionLinearLayout.findViewById(R.id.selectUpdate30RadioButton)).setChecked(false);
			((RadioButton)updateIntervalSelectionLinearLayout.findViewById(R.id.selectUpdate60RadioButton)).setChecked(true);
		} else {
			((RadioButton)updateIntervalSelectionLinearLayout.findViewById(R.id.selectUpdate30RadioButton)).setChecked(true);
			((RadioButton)updateIntervalSelectionLinearLayout.findViewById(R.id.selectUpdate60RadioButton)).setChecked(false);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(updateIntervalSelectionLinearLayout);
		updateIntervalSelectionDialog = builder.create();
		updateIntervalSelectionDialog.setOnDismissListener(this);

		updateIntervalSelectionDialog.setTitle( R.string.update_interval );
		updateIntervalSelectionDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString( android.R.string.cancel ), (dialog, which) -> {
		});
		updateIntervalSelectionDialog.show();
	}

	/**
	 * Set the appropriate text in TextView saying what the 
	 * currently selected temperature format is
	 */
	private void updateSelectedTemperatureFormatTextView() {

		TextView textView = rootView.findViewById(R.id.selectedTemperatureFormat);

		String scale = prefs.getString("TemperatureScale", "");

		// An unset or unrecognized scale displays as Celsius.
		if( scale.equalsIgnoreCase("F") ) {
			textView.setText("\u00B0F");
		} else {
			textView.setText("\u00B0C");
		}

	}

	/**
	 * Set the appropriate text in TextView saying what the 
	 * currently selected update interval is
	 */
	private void updateSelectedUpdateIntervalTextView() {

		TextView textView = rootView.findViewById(R.id.selectedUpdateInterval);
		// Shows the stored minutes with 60 as default, for example "60 min".
		String value = prefs.getInt("WeatherRefreshInterval", 60) + " min";
		textView.setText( value );

	}

	/**
	 * Set the appropriate text preview saying what the
	 * currently selected weather font is
	 */
	private void updateSelectedWeatherFontTextView() {

		// With no font stored the preview keeps whatever the layout defines.
		String selectedWeatherFont = prefs.getString("SelectedWeatherFont", "");

		if ( !selectedWeatherFont.equalsIgnoreCase("") ) {

			if ( getActivity() != null ) {
				// The stored value is used as an asset path; createFromAsset throws if no such
				// font asset exists.
				Typeface tempWeatherFont = Typeface.createFromAsset(this.getActivity().getApplicationContext().getAssets(), selectedWeatherFont);
				TextView tvSelectWeatherFontPreview = rootView.findViewById(R.id.selectWeatherFontPreview);
				tvSelectWeatherFontPreview.setTypeface(tempWeatherFont);
			}

			// The sample reading shown follows the current scale.
			if ( prefs.getString("TemperatureScale", "").equalsIgnoreCase("F") ) {
				((TextView)rootView.findViewById( R.id.selectWeatherFontPreview)).setText( "42" + "\u00B0F" );
			} else {
				((TextView)rootView.findViewById( R.id.selectWeatherFontPreview)).setText( "10" + "\u00B0C" );
			}

		}

	}

	/**
	 * Set the appropriate text preview saying what the
	 * currently selected weather color is
	 */
	private void updateSelectedWeatherColorTextView() {

		// Falls back to the default_weather_color resource when no color has been chosen.
		int selectedWeatherColor = prefs.getInt("SelectedWeatherColor", getResources().getColor(R.color.default_weather_color));

		TextView tvSelectWeatherColorPreview = rootView.findViewById(R.id.selectWeatherColorPreview);
		// The preview's background must be a GradientDrawable for this cast to succeed.
		GradientDrawable shape = (GradientDrawable) tvSelectWeatherColorPreview.getBackground();
		shape.setColor(selectedWeatherColor);
		// A 2 px grey outline; a dash width of 0 draws it solid.
		shape.setStroke(2, 0xFFAAAAAA, 0, 0);

	}

	@Override
	public void onDismiss(DialogInterface dialog) {

		// The flag is cleared for every dialog, before the type checks below.
		TimeSettingsSectionFragment.oneDialogActive = false;
		// Dialogs are told apart by class name: names ending in ColorPickerDialog refresh only the
		// color preview, names ending in AlertDialog refresh all previews.
		String className = dialog.getClass().getName();

		if ( className.endsWith("ColorPickerDialog") ) {

			updateSelectedWeatherColorTextView();
			if (getActivity() != null) {
				LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(StartActivity.ACTION_UPDATE_WIDGET_PREVIEW_BACKGROUND));
			}

		} else if ( className.endsWith("AlertDialog") ) {

			// The three dialogs built in this fragment are AlertDialogs, so their dismissal
			// refreshes the font, color and scale previews.
			updateSelectedWeatherFontTextView();
			updateSelectedWeatherColorTextView();

			updateSelectedTemperatureFormatTextView();

			// Both branches end by asking the activity to redraw the widget preview with the new
			// settings.
			if (getActivity() != null) {
				LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent(StartActivity.ACTION_UPDATE_WIDGET_PREVIEW_BACKGROUND));
			}

		}

	}

}
