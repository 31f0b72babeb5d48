/*
 * Binds the dialog_no_widget layout, whose ConstraintLayout root holds a background image, an OK
 * button, a title text and four Guideline views. inflate produces the root and passes it to bind.
 * bind requires all seven children and throws a NullPointerException naming the first one it
 * cannot find. The constructor is reached only after every lookup succeeds.
 */
package clockWidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import clockWidget.R;

public final class DialogNoWidgetBinding implements ViewBinding {
  /**
   * The ConstraintLayout bind received; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dialogBg;

  @NonNull
  public final Button dialogOk;

  /**
   * The four guidelines are resolved and checked exactly like the visible views, so a layout
   * without any of them makes bind fail.
   */
  @NonNull
  public final Guideline guidelineBot;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private; every argument has already been null-checked by bind.
   */
  private DialogNoWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dialogBg,
      @NonNull Button dialogOk, @NonNull Guideline guidelineBot, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.dialogBg = dialogBg;
    this.dialogOk = dialogOk;
    this.guidelineBot = guidelineBot;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; attaching, if asked for, is done after inflation so bind sees
    // the inflated root.
    View root = inflater.inflate(R.layout.dialog_no_widget, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. If guideline_end and txtTitle were both missing, the
    // block is left at guideline_end, and the message names only that ID.
    missingId: {
      id = R.id.dialog_bg;
      ImageView dialogBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogBg == null) {
        break missingId;
      }

      id = R.id.dialog_ok;
      Button dialogOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogOk == null) {
        break missingId;
      }

      id = R.id.guideline_bot;
      Guideline guidelineBot = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBot == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogNoWidgetBinding((ConstraintLayout) rootView, dialogBg, dialogOk,
          guidelineBot, guidelineEnd, guidelineStart, guidelineTop, txtTitle);
    }
    // Runs only after a break above; id then holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
