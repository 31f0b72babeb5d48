/*
 * Binds the dialog_color_picker layout. It has three required views, two color panels and a color
 * picker, plus one container that only some layout variants contain. inflate produces the root and
 * passes it to bind. bind throws a NullPointerException naming the first required view it cannot
 * find. The optional container never causes a failure; it simply stays null when absent.
 */
package clockWidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import clockWidget.R;
import clockWidget.customViews.ColorPanelView;
import clockWidget.customViews.ColorPickerView;

public final class DialogColorPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ColorPanelView colorPanelNew;

  @NonNull
  public final ColorPanelView colorPanelOld;

  @NonNull
  public final ColorPickerView colorPickerView;

  // Only present in the landscape layout
  @Nullable
  public final LinearLayout dialogColorPickerExtraLayoutLandscape;

  /**
   * Receives the optional container as possibly null; the three required views have already been
   * checked by bind.
   */
  private DialogColorPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull ColorPanelView colorPanelNew, @NonNull ColorPanelView colorPanelOld,
      @NonNull ColorPickerView colorPickerView,
      @Nullable LinearLayout dialogColorPickerExtraLayoutLandscape) {
    this.rootView = rootView;
    this.colorPanelNew = colorPanelNew;
    this.colorPanelOld = colorPanelOld;
    this.colorPickerView = colorPickerView;
    this.dialogColorPickerExtraLayoutLandscape = dialogColorPickerExtraLayoutLandscape;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; if attachToParent is true the root is added below, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.dialog_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPickerBinding bind(@NonNull View rootView) {
    int id;
    // Only the three required lookups set id and can leave the block, so the error path always
    // names one of them.
    missingId: {
      id = R.id.color_panel_new;
      ColorPanelView colorPanelNew = ViewBindings.findChildViewById(rootView, id);
      if (colorPanelNew == null) {
        break missingId;
      }

      id = R.id.color_panel_old;
      ColorPanelView colorPanelOld = ViewBindings.findChildViewById(rootView, id);
      if (colorPanelOld == null) {
        break missingId;
      }

      id = R.id.color_picker_view;
      ColorPickerView colorPickerView = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerView == null) {
        break missingId;
      }

      // Looked up without assigning id or breaking out, so when the container is absent the field
      // is null instead of bind throwing. Callers must null-check it before use.
      LinearLayout dialogColorPickerExtraLayoutLandscape = ViewBindings.findChildViewById(rootView,
          R.id.dialog_color_picker_extra_layout_landscape);

      // rootView must be a RelativeLayout; any other root type makes this cast throw.
      return new DialogColorPickerBinding((RelativeLayout) rootView, colorPanelNew, colorPanelOld,
          colorPickerView, dialogColorPickerExtraLayoutLandscape);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
