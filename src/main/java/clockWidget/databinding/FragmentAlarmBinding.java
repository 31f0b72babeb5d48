/*
 * Binds the fragment_alarm layout, giving typed access to a button, a text field, a time picker
 * and the container around the picker. inflate produces the root and passes it to bind. bind finds
 * all four children by ID and wraps them in a new instance through the private constructor. It
 * throws a NullPointerException naming the first ID it cannot resolve.
 */
package clockWidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import clockWidget.R;

public final class FragmentAlarmBinding implements ViewBinding {
  /**
   * The LinearLayout root bind received; getRoot returns it to the fragment.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button alarmBtn;

  @NonNull
  public final EditText alarmEditText;

  @NonNull
  public final TimePicker alarmTimePicker;

  @NonNull
  public final RelativeLayout alarmTimePickerContainer;

  /**
   * Called only from bind, once all four views are known to be non-null.
   */
  private FragmentAlarmBinding(@NonNull LinearLayout rootView, @NonNull Button alarmBtn,
      @NonNull EditText alarmEditText, @NonNull TimePicker alarmTimePicker,
      @NonNull RelativeLayout alarmTimePickerContainer) {
    this.rootView = rootView;
    this.alarmBtn = alarmBtn;
    this.alarmEditText = alarmEditText;
    this.alarmTimePicker = alarmTimePicker;
    this.alarmTimePickerContainer = alarmTimePickerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true the root is added to parent by hand,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlarmBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If alarmTimePicker is absent, the break leaves id equal to
    // R.id.alarmTimePicker, and the message names that ID.
    missingId: {
      id = R.id.alarmBtn;
      Button alarmBtn = ViewBindings.findChildViewById(rootView, id);
      if (alarmBtn == null) {
        break missingId;
      }

      id = R.id.alarmEditText;
      EditText alarmEditText = ViewBindings.findChildViewById(rootView, id);
      if (alarmEditText == null) {
        break missingId;
      }

      id = R.id.alarmTimePicker;
      TimePicker alarmTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (alarmTimePicker == null) {
        break missingId;
      }

      id = R.id.alarmTimePickerContainer;
      RelativeLayout alarmTimePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (alarmTimePickerContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new FragmentAlarmBinding((LinearLayout) rootView, alarmBtn, alarmEditText,
          alarmTimePicker, alarmTimePickerContainer);
    }
    // Converts the failing numeric ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
