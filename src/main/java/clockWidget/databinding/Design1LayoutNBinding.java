/*
 * Binds the design_1_layout_n layout, whose root FrameLayout doubles as widgetHome and contains
 * one looked-up ImageView, bgID. inflate produces the root and bind resolves bgID, throwing a
 * NullPointerException naming the ID if it is absent.
 */
package clockWidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import clockWidget.R;

public final class Design1LayoutNBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bgID;

  /**
   * Same object as rootView; bind assigns the root to it instead of searching for it.
   */
  @NonNull
  public final FrameLayout widgetHome;

  private Design1LayoutNBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgID,
      @NonNull FrameLayout widgetHome) {
    this.rootView = rootView;
    this.bgID = bgID;
    this.widgetHome = widgetHome;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Design1LayoutNBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Design1LayoutNBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added to parent by hand when requested; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.design_1_layout_n, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Design1LayoutNBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a failure always reports bgID.
      id = R.id.bgID;
      ImageView bgID = ViewBindings.findChildViewById(rootView, id);
      if (bgID == null) {
        break missingId;
      }

      // The root itself carries this field, so no lookup can fail for it. A root that is not a
      // FrameLayout fails here with ClassCastException.
      FrameLayout widgetHome = (FrameLayout) rootView;

      return new Design1LayoutNBinding((FrameLayout) rootView, bgID, widgetHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
