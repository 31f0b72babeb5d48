/*
 * Binds the fragment_background_settings layout, whose root is itself the RecyclerView exposed as
 * itemsRecyclerView. inflate produces the root and passes it to bind. bind needs no child lookups,
 * so its only checks are for a null root and for the root's type.
 */
package clockWidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import clockWidget.R;

public final class FragmentBackgroundSettingsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView; the layout's root is the list itself.
   */
  @NonNull
  public final RecyclerView itemsRecyclerView;

  private FragmentBackgroundSettingsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView itemsRecyclerView) {
    this.rootView = rootView;
    this.itemsRecyclerView = itemsRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackgroundSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackgroundSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent afterwards on request; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_background_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBackgroundSettingsBinding bind(@NonNull View rootView) {
    // A cast lets null pass through unchanged, so without this check a null root would yield a
    // binding with null fields despite the NonNull marks.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView; there is no lookup by ID that
    // could report a missing view.
    RecyclerView itemsRecyclerView = (RecyclerView) rootView;

    return new FragmentBackgroundSettingsBinding((RecyclerView) rootView, itemsRecyclerView);
  }
}
