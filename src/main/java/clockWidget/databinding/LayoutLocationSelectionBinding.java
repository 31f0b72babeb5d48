/*
 * Maps layout_location_selection to a LinearLayout root, an EditText and a second LinearLayout.
 * bind looks up locationEditText and then locationListContainer. It throws NullPointerException
 * naming the first id it cannot find; otherwise it returns an instance whose three fields are all
 * non-null.
 */
package clockWidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import clockWidget.R;

public final class LayoutLocationSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText locationEditText;

  /**
   * Found by its own id, unlike the root, which bind obtains by a cast.
   */
  @NonNull
  public final LinearLayout locationListContainer;

  private LayoutLocationSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull EditText locationEditText, @NonNull LinearLayout locationListContainer) {
    this.rootView = rootView;
    this.locationEditText = locationEditText;
    this.locationListContainer = locationListContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocationSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is added after inflation so the
   * binding wraps the layout root.
   */
  @NonNull
  public static LayoutLocationSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_location_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocationSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids are checked in this order, so if the EditText is missing, the container is never
      // looked up and only the EditText's id is reported.
      id = R.id.locationEditText;
      EditText locationEditText = ViewBindings.findChildViewById(rootView, id);
      if (locationEditText == null) {
        break missingId;
      }

      id = R.id.locationListContainer;
      LinearLayout locationListContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationListContainer == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a LinearLayout is
      // reported after any missing id.
      return new LayoutLocationSelectionBinding((LinearLayout) rootView, locationEditText,
          locationListContainer);
    }
    // id holds the failed lookup's id here, and getResourceName turns it into the name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
