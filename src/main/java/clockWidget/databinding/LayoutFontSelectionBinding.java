/*
 * Maps layout_font_selection, whose only bound view is its ScrollView root, so bind does no id
 * lookups. Its only failures are a null argument and a root that is not a ScrollView.
 */
package clockWidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import clockWidget.R;

public final class LayoutFontSelectionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The same object as rootView; both come from the single cast in bind.
   */
  @NonNull
  public final ScrollView timeFontSelectionScrollView;

  private LayoutFontSelectionBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView timeFontSelectionScrollView) {
    this.rootView = rootView;
    this.timeFontSelectionScrollView = timeFontSelectionScrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFontSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since the root is added to it after
   * inflation.
   */
  @NonNull
  public static LayoutFontSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_font_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFontSelectionBinding bind(@NonNull View rootView) {
    // This check is needed because nothing else touches rootView before the cast, and casting null
    // in Java succeeds silently, which would leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ScrollView timeFontSelectionScrollView = (ScrollView) rootView;

    // The same root is passed twice, so getRoot and timeFontSelectionScrollView return one view.
    return new LayoutFontSelectionBinding((ScrollView) rootView, timeFontSelectionScrollView);
  }
}
