/*
 * Maps layout_date_format_selection to its LinearLayout root and the ListView with id
 * all_date_formats. bind finds the ListView under the root and throws NullPointerException naming
 * that id if it is absent. As a result, allDateFormats is never null in a returned instance.
 */
package clockWidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import clockWidget.R;

public final class LayoutDateFormatSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView allDateFormats;

  private LayoutDateFormatSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ListView allDateFormats) {
    this.rootView = rootView;
    this.allDateFormats = allDateFormats;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDateFormatSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Calling addView after inflation keeps
   * the returned root as the layout's own root.
   */
  @NonNull
  public static LayoutDateFormatSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_date_format_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDateFormatSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before the lookup so the error path below can name it.
      id = R.id.all_date_formats;
      ListView allDateFormats = ViewBindings.findChildViewById(rootView, id);
      if (allDateFormats == null) {
        break missingId;
      }

      // The root is cast only here, after the lookup succeeded, so a missing ListView is reported
      // before a wrong root type would be.
      return new LayoutDateFormatSelectionBinding((LinearLayout) rootView, allDateFormats);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
