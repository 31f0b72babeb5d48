/*
 * Holds typed references to the views of the fragment_weather_settings layout, whose root is a
 * ScrollView, so callers reach each view through a field instead of repeated id lookups. Both
 * inflate overloads build the view tree from R.layout.fragment_weather_settings and pass it to
 * bind, which can also be called directly on a tree inflated elsewhere. bind looks up twenty child
 * views by id in a fixed order and throws NullPointerException naming the first id it cannot find.
 * It calls the private constructor only when every lookup succeeds, so each field of a returned
 * instance is non-null.
 */
package clockWidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import clockWidget.R;

/**
 * Instances cannot change: every field is final and is set once by the private constructor, and
 * only bind calls that constructor.
 */
public final class FragmentWeatherSettingsBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot; bind passes the same object as tabWeather, so
   * the two fields always refer to one view.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RelativeLayout nativeAd1;

  @NonNull
  public final TextView selectLocation;

  @NonNull
  public final RelativeLayout selectLocationContainer;

  @NonNull
  public final TextView selectTemperatureFormat;

  @NonNull
  public final RelativeLayout selectTemperatureFormatContainer;

  @NonNull
  public final TextView selectUpdateInterval;

  @NonNull
  public final RelativeLayout selectUpdateIntervalContainer;

  @NonNull
  public final TextView selectWeatherColor;

  @NonNull
  public final RelativeLayout selectWeatherColorLayout;

  @NonNull
  public final TextView selectWeatherColorPreview;

  @NonNull
  public final TextView selectWeatherFont;

  @NonNull
  public final RelativeLayout selectWeatherFontLayout;

  @NonNull
  public final TextView selectWeatherFontPreview;

  @NonNull
  public final RelativeLayout selectWeatherSourceContainer;

  @NonNull
  public final TextView selectedLocation;

  @NonNull
  public final TextView selectedTemperatureFormat;

  @NonNull
  public final TextView selectedUpdateInterval;

  @NonNull
  public final TextView selectedWeatherSource;

  /**
   * Not looked up by id: bind sets it by casting the root itself, so this field and getRoot return
   * the same ScrollView and it can never be reported missing.
   */
  @NonNull
  public final ScrollView tabWeather;

  /**
   * Declared as CheckBox, so if the view with R.id.toggleWeather is some other type, the
   * assignment in bind throws ClassCastException rather than NullPointerException.
   */
  @NonNull
  public final CheckBox toggleWeather;

  @NonNull
  public final RelativeLayout toggleWeatherContainer;

  /**
   * Takes the root and then each view in field order; it is private, so an instance with a null
   * view cannot be built outside bind's checks.
   */
  private FragmentWeatherSettingsBinding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout nativeAd1, @NonNull TextView selectLocation,
      @NonNull RelativeLayout selectLocationContainer, @NonNull TextView selectTemperatureFormat,
      @NonNull RelativeLayout selectTemperatureFormatContainer,
      @NonNull TextView selectUpdateInterval,
      @NonNull RelativeLayout selectUpdateIntervalContainer, @NonNull TextView selectWeatherColor,
      @NonNull RelativeLayout selectWeatherColorLayout, @NonNull TextView selectWeatherColorPreview,
      @NonNull TextView selectWeatherFont, @NonNull RelativeLayout selectWeatherFontLayout,
      @NonNull TextView selectWeatherFontPreview, @NonNull RelativeLayout selectWeatherSourceContainer,
      @NonNull TextView selectedLocation, @NonNull TextView selectedTemperatureFormat,
      @NonNull TextView selectedUpdateInterval, @NonNull TextView selectedWeatherSource,
      @NonNull ScrollView tabWeather, @NonNull CheckBox toggleWeather,
      @NonNull RelativeLayout toggleWeatherContainer) {
    this.rootView = rootView;
    this.nativeAd1 = nativeAd1;
    this.selectLocation = selectLocation;
    this.selectLocationContainer = selectLocationContainer;
    this.selectTemperatureFormat = selectTemperatureFormat;
    this.selectTemperatureFormatContainer = selectTemperatureFormatContainer;
    this.selectUpdateInterval = selectUpdateInterval;
    this.selectUpdateIntervalContainer = selectUpdateIntervalContainer;
    this.selectWeatherColor = selectWeatherColor;
    this.selectWeatherColorLayout = selectWeatherColorLayout;
    this.selectWeatherColorPreview = selectWeatherColorPreview;
    this.selectWeatherFont = selectWeatherFont;
    this.selectWeatherFontLayout = selectWeatherFontLayout;
    this.selectWeatherFontPreview = selectWeatherFontPreview;
    this.selectWeatherSourceContainer = selectWeatherSourceContainer;
    this.selectedLocation = selectedLocation;
    this.selectedTemperatureFormat = selectedTemperatureFormat;
    this.selectedUpdateInterval = selectedUpdateInterval;
    this.selectedWeatherSource = selectedWeatherSource;
    this.tabWeather = tabWeather;
    this.toggleWeather = toggleWeather;
    this.toggleWeatherContainer = toggleWeatherContainer;
  }

  /**
   * Narrows the ViewBinding return type from View to ScrollView, so callers can use the root
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the returned root has no parent
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentWeatherSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, and adds the root
   * afterwards; passing parent still lets the inflater build the root's layout params from it.
   * When attachToParent is true, parent must be non-null because parent.addView is then called on
   * it.
   */
  @NonNull
  public static FragmentWeatherSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_weather_settings, parent, false);
    if (attachToParent) {
      // Adding after inflation keeps root as the layout's own root; LayoutInflater.inflate with
      // attachToRoot true would return the parent instead, and bind would then search the wrong
      // tree.
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing, the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentWeatherSettingsBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so when a lookup returns null and control breaks out of
    // the block, this holds exactly the id that was missing.
    int id;
    // Labeled block: any break jumps to the error path after it, and the only normal way out is
    // the return at its end.
    missingId: {
      id = R.id.nativeAd1;
      // findChildViewById searches under rootView for the id, and a null result stops the checks
      // so later ids are never examined. Example: if both selectLocation and toggleWeather are
      // absent, only selectLocation is named in the exception.
      RelativeLayout nativeAd1 = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd1 == null) {
        break missingId;
      }

      id = R.id.selectLocation;
      TextView selectLocation = ViewBindings.findChildViewById(rootView, id);
      if (selectLocation == null) {
        break missingId;
      }

      id = R.id.selectLocationContainer;
      RelativeLayout selectLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectLocationContainer == null) {
        break missingId;
      }

      id = R.id.selectTemperatureFormat;
      TextView selectTemperatureFormat = ViewBindings.findChildViewById(rootView, id);
      if (selectTemperatureFormat == null) {
        break missingId;
      }

      id = R.id.selectTemperatureFormatContainer;
      RelativeLayout selectTemperatureFormatContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectTemperatureFormatContainer == null) {
        break missingId;
      }

      id = R.id.selectUpdateInterval;
      TextView selectUpdateInterval = ViewBindings.findChildViewById(rootView, id);
      if (selectUpdateInterval == null) {
        break missingId;
      }

      id = R.id.selectUpdateIntervalContainer;
      RelativeLayout selectUpdateIntervalContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectUpdateIntervalContainer == null) {
        break missingId;
      }

      id = R.id.selectWeatherColor;
      TextView selectWeatherColor = ViewBindings.findChildViewById(rootView, id);
      if (selectWeatherColor == null) {
        break missingId;
      }

      id = R.id.selectWeatherColorLayout;
      RelativeLayout selectWeatherColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectWeatherColorLayout == null) {
        break missingId;
      }

      id = R.id.selectWeatherColorPreview;
      TextView selectWeatherColorPreview = ViewBindings.findChildViewById(rootView, id);
      if (selectWeatherColorPreview == null) {
        break missingId;
      }

      id = R.id.selectWeatherFont;
      TextView selectWeatherFont = ViewBindings.findChildViewById(rootView, id);
      if (selectWeatherFont == null) {
        break missingId;
      }

      id = R.id.selectWeatherFontLayout;
      RelativeLayout selectWeatherFontLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectWeatherFontLayout == null) {
        break missingId;
      }

      id = R.id.selectWeatherFontPreview;
      TextView selectWeatherFontPreview = ViewBindings.findChildViewById(rootView, id);
      if (selectWeatherFontPreview == null) {
        break missingId;
      }

      id = R.id.selectWeatherSourceContainer;
      RelativeLayout selectWeatherSourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectWeatherSourceContainer == null) {
        break missingId;
      }

      id = R.id.selectedLocation;
      TextView selectedLocation = ViewBindings.findChildViewById(rootView, id);
      if (selectedLocation == null) {
        break missingId;
      }

      id = R.id.selectedTemperatureFormat;
      TextView selectedTemperatureFormat = ViewBindings.findChildViewById(rootView, id);
      if (selectedTemperatureFormat == null) {
        break missingId;
      }

      id = R.id.selectedUpdateInterval;
      TextView selectedUpdateInterval = ViewBindings.findChildViewById(rootView, id);
      if (selectedUpdateInterval == null) {
        break missingId;
      }

      id = R.id.selectedWeatherSource;
      TextView selectedWeatherSource = ViewBindings.findChildViewById(rootView, id);
      if (selectedWeatherSource == null) {
        break missingId;
      }

      // The cast comes after eighteen lookups, so a root that is not a ScrollView and also lacks
      // one of those ids fails with the missing-id NullPointerException, not ClassCastException.
      ScrollView tabWeather = (ScrollView) rootView;

      id = R.id.toggleWeather;
      CheckBox toggleWeather = ViewBindings.findChildViewById(rootView, id);
      if (toggleWeather == null) {
        break missingId;
      }

      id = R.id.toggleWeatherContainer;
      RelativeLayout toggleWeatherContainer = ViewBindings.findChildViewById(rootView, id);
      if (toggleWeatherContainer == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views, so every constructor argument is
      // non-null.
      return new FragmentWeatherSettingsBinding((ScrollView) rootView, nativeAd1, selectLocation,
          selectLocationContainer, selectTemperatureFormat, selectTemperatureFormatContainer,
          selectUpdateInterval, selectUpdateIntervalContainer, selectWeatherColor,
          selectWeatherColorLayout, selectWeatherColorPreview, selectWeatherFont,
          selectWeatherFontLayout, selectWeatherFontPreview, selectWeatherSourceContainer,
          selectedLocation, selectedTemperatureFormat, selectedUpdateInterval,
          selectedWeatherSource, tabWeather, toggleWeather, toggleWeatherContainer);
    }
    // Turns the numeric id left by the failing step into its full resource name for the message;
    // for example, a missing R.id.selectLocation is reported by that entry's name rather than by a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
