/*
 * Maps the layout_bg_extra_item layout to final fields: a LinearLayout root, three RelativeLayout
 * holders and three AutoResizeTextView texts. Both inflate overloads build the tree and pass it to
 * bind. bind casts the root, finds six children by id, and either returns an instance with every
 * field filled or throws NullPointerException naming the first missing id.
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
import clockWidget.customViews.AutoResizeTextView;

public final class LayoutBgExtraItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the root itself, not a child: bind sets it from the cast root, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final LinearLayout llButtonsItemRoot;

  @NonNull
  public final RelativeLayout rlMoreAppsHolder;

  @NonNull
  public final RelativeLayout rlRateHolder;

  @NonNull
  public final RelativeLayout rlShareHolder;

  /**
   * Typed as the project's AutoResizeTextView; a view of another type under R.id.txtMoreApps makes
   * bind throw ClassCastException on assignment.
   */
  @NonNull
  public final AutoResizeTextView txtMoreApps;

  @NonNull
  public final AutoResizeTextView txtRate;

  @NonNull
  public final AutoResizeTextView txtShare;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private LayoutBgExtraItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llButtonsItemRoot, @NonNull RelativeLayout rlMoreAppsHolder,
      @NonNull RelativeLayout rlRateHolder, @NonNull RelativeLayout rlShareHolder,
      @NonNull AutoResizeTextView txtMoreApps, @NonNull AutoResizeTextView txtRate,
      @NonNull AutoResizeTextView txtShare) {
    this.rootView = rootView;
    this.llButtonsItemRoot = llButtonsItemRoot;
    this.rlMoreAppsHolder = rlMoreAppsHolder;
    this.rlRateHolder = rlRateHolder;
    this.rlShareHolder = rlShareHolder;
    this.txtMoreApps = txtMoreApps;
    this.txtRate = txtRate;
    this.txtShare = txtShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBgExtraItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is added after inflation so the
   * binding wraps the layout root rather than the parent.
   */
  @NonNull
  public static LayoutBgExtraItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bg_extra_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBgExtraItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing id is checked.
      LinearLayout llButtonsItemRoot = (LinearLayout) rootView;

      // Each id is assigned before its lookup so the error path can name it; the first null result
      // ends the checks and the remaining ids are skipped.
      id = R.id.rlMoreAppsHolder;
      RelativeLayout rlMoreAppsHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreAppsHolder == null) {
        break missingId;
      }

      id = R.id.rlRateHolder;
      RelativeLayout rlRateHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlRateHolder == null) {
        break missingId;
      }

      id = R.id.rlShareHolder;
      RelativeLayout rlShareHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlShareHolder == null) {
        break missingId;
      }

      id = R.id.txtMoreApps;
      AutoResizeTextView txtMoreApps = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreApps == null) {
        break missingId;
      }

      id = R.id.txtRate;
      AutoResizeTextView txtRate = ViewBindings.findChildViewById(rootView, id);
      if (txtRate == null) {
        break missingId;
      }

      id = R.id.txtShare;
      AutoResizeTextView txtShare = ViewBindings.findChildViewById(rootView, id);
      if (txtShare == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view, so no constructor argument is null.
      return new LayoutBgExtraItemBinding((LinearLayout) rootView, llButtonsItemRoot,
          rlMoreAppsHolder, rlRateHolder, rlShareHolder, txtMoreApps, txtRate, txtShare);
    }
    // Reached only by a break; id then holds the id whose lookup failed, and getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
