/*
 * Maps layout_temperature_format_selection to final fields: a RadioGroup root, two RelativeLayouts
 * and two RadioButtons found under it. bind looks up the four children by id in order, then casts
 * the root, which also serves as selectTemperatureFormat. A missing id raises NullPointerException
 * with its resource name, so callers get either a fully populated binding or an exception.
 */
package clockWidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import clockWidget.R;

public final class LayoutTemperatureFormatSelectionBinding implements ViewBinding {
  /**
   * The same object as selectTemperatureFormat; getRoot returns it typed as RadioGroup.
   */
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RelativeLayout selectCelsius;

  @NonNull
  public final RadioButton selectCelsiusRadioButton;

  @NonNull
  public final RelativeLayout selectFahrenheit;

  @NonNull
  public final RadioButton selectFahrenheitRadioButton;

  /**
   * Not looked up by id: bind sets it from the cast root, so this field and getRoot return the
   * same RadioGroup.
   */
  @NonNull
  public final RadioGroup selectTemperatureFormat;

  /**
   * Only bind calls this, after all four lookups have returned views.
   */
  private LayoutTemperatureFormatSelectionBinding(@NonNull RadioGroup rootView,
      @NonNull RelativeLayout selectCelsius, @NonNull RadioButton selectCelsiusRadioButton,
      @NonNull RelativeLayout selectFahrenheit, @NonNull RadioButton selectFahrenheitRadioButton,
      @NonNull RadioGroup selectTemperatureFormat) {
    this.rootView = rootView;
    this.selectCelsius = selectCelsius;
    this.selectCelsiusRadioButton = selectCelsiusRadioButton;
    this.selectFahrenheit = selectFahrenheit;
    this.selectFahrenheitRadioButton = selectFahrenheitRadioButton;
    this.selectTemperatureFormat = selectTemperatureFormat;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTemperatureFormatSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is added after inflation so the
   * binding wraps the layout root, not the parent.
   */
  @NonNull
  public static LayoutTemperatureFormatSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_temperature_format_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemperatureFormatSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its lookup so the error path can report it; the first missing
      // view stops the checks.
      id = R.id.selectCelsius;
      RelativeLayout selectCelsius = ViewBindings.findChildViewById(rootView, id);
      if (selectCelsius == null) {
        break missingId;
      }

      id = R.id.selectCelsiusRadioButton;
      // The result is assigned to a RadioButton variable, so a view of another type under this id
      // throws ClassCastException instead of being reported as missing.
      RadioButton selectCelsiusRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (selectCelsiusRadioButton == null) {
        break missingId;
      }

      id = R.id.selectFahrenheit;
      RelativeLayout selectFahrenheit = ViewBindings.findChildViewById(rootView, id);
      if (selectFahrenheit == null) {
        break missingId;
      }

      id = R.id.selectFahrenheitRadioButton;
      RadioButton selectFahrenheitRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (selectFahrenheitRadioButton == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root that lacks one of the four ids fails with the
      // missing-id exception even if it is not a RadioGroup.
      RadioGroup selectTemperatureFormat = (RadioGroup) rootView;

      return new LayoutTemperatureFormatSelectionBinding((RadioGroup) rootView, selectCelsius,
          selectCelsiusRadioButton, selectFahrenheit, selectFahrenheitRadioButton,
          selectTemperatureFormat);
    }
    // Reached only by a break, with id holding the id that was not found; the message carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
