/*
 * Maps layout_bg_item to final fields: a FrameLayout root and three ImageView children. bind casts
 * the root, then looks up the three images in order. It throws NullPointerException with the
 * resource name of the first image it cannot find; otherwise the instance holds all four views.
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

public final class LayoutBgItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root; bind takes it from the cast rather than from an id lookup.
   */
  @NonNull
  public final FrameLayout bgItem;

  @NonNull
  public final ImageView bgItemBgImage;

  @NonNull
  public final ImageView bgItemLockImage;

  @NonNull
  public final ImageView bgSelectionImage;

  /**
   * Only bind calls this, after all three image lookups have succeeded.
   */
  private LayoutBgItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bgItem,
      @NonNull ImageView bgItemBgImage, @NonNull ImageView bgItemLockImage,
      @NonNull ImageView bgSelectionImage) {
    this.rootView = rootView;
    this.bgItem = bgItem;
    this.bgItemBgImage = bgItemBgImage;
    this.bgItemLockImage = bgItemLockImage;
    this.bgSelectionImage = bgSelectionImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is added after inflation so the
   * binding wraps the layout root, not the parent.
   */
  @NonNull
  public static LayoutBgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBgItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs first, so a root that is not a FrameLayout throws ClassCastException before any child
      // is checked.
      FrameLayout bgItem = (FrameLayout) rootView;

      // The id is assigned before the lookup so that, if the lookup returns null, the error path
      // reports this id.
      id = R.id.bg_item_bg_image;
      ImageView bgItemBgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgItemBgImage == null) {
        break missingId;
      }

      id = R.id.bg_item_lock_image;
      ImageView bgItemLockImage = ViewBindings.findChildViewById(rootView, id);
      if (bgItemLockImage == null) {
        break missingId;
      }

      id = R.id.bg_selection_image;
      ImageView bgSelectionImage = ViewBindings.findChildViewById(rootView, id);
      if (bgSelectionImage == null) {
        break missingId;
      }

      return new LayoutBgItemBinding((FrameLayout) rootView, bgItem, bgItemBgImage,
          bgItemLockImage, bgSelectionImage);
    }
    // When control reaches here, id holds the id of the lookup that failed, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
