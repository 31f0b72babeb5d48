/*
 * Wraps the activity_start_fragments layout and exposes nine of its child views as typed fields: a
 * pager with its tab strip, a privacy-policy container and text, a button, and a widget preview
 * frame with its background image and progress bar. Both inflate overloads inflate the layout and
 * then call bind. bind looks up each view by ID and, only if all are found, builds the binding
 * through the private constructor. Any missing view ends in a NullPointerException that names its
 * ID.
 */
package clockWidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import clockWidget.R;

public final class ActivityStartFragmentsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast to RelativeLayout in bind; getRoot returns this exact object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerR;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final PagerTabStrip pagerTitleStrip;

  @NonNull
  public final LinearLayout privacyPolicyContainer;

  @NonNull
  public final TextView privacyPolicyTextView;

  @NonNull
  public final Button setAllBtn;

  @NonNull
  public final FrameLayout widgetPreview;

  @NonNull
  public final ImageView widgetPreviewBackground;

  @NonNull
  public final ProgressBar widgetPreviewProgressbar;

  /**
   * Only bind calls this, after checking every argument for null, which is why all fields can
   * carry NonNull.
   */
  private ActivityStartFragmentsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerR, @NonNull ViewPager pager,
      @NonNull PagerTabStrip pagerTitleStrip, @NonNull LinearLayout privacyPolicyContainer,
      @NonNull TextView privacyPolicyTextView, @NonNull Button setAllBtn,
      @NonNull FrameLayout widgetPreview, @NonNull ImageView widgetPreviewBackground,
      @NonNull ProgressBar widgetPreviewProgressbar) {
    this.rootView = rootView;
    this.bannerR = bannerR;
    this.pager = pager;
    this.pagerTitleStrip = pagerTitleStrip;
    this.privacyPolicyContainer = privacyPolicyContainer;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.setAllBtn = setAllBtn;
    this.widgetPreview = widgetPreview;
    this.widgetPreviewBackground = widgetPreviewBackground;
    this.widgetPreviewProgressbar = widgetPreviewProgressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartFragmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartFragmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false here on purpose. When the caller wants attaching, it happens by
    // hand below, so bind always gets the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_start_fragments, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartFragmentsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and id is updated before each one. If both setAllBtn and
    // widget_preview were absent, the jump happens at setAllBtn, and the error names that ID only.
    missingId: {
      id = R.id.bannerR;
      RelativeLayout bannerR = ViewBindings.findChildViewById(rootView, id);
      if (bannerR == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pager_title_strip;
      PagerTabStrip pagerTitleStrip = ViewBindings.findChildViewById(rootView, id);
      if (pagerTitleStrip == null) {
        break missingId;
      }

      id = R.id.privacyPolicyContainer;
      LinearLayout privacyPolicyContainer = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyContainer == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTextView;
      TextView privacyPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      id = R.id.setAllBtn;
      Button setAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (setAllBtn == null) {
        break missingId;
      }

      id = R.id.widget_preview;
      FrameLayout widgetPreview = ViewBindings.findChildViewById(rootView, id);
      if (widgetPreview == null) {
        break missingId;
      }

      id = R.id.widget_preview_background;
      ImageView widgetPreviewBackground = ViewBindings.findChildViewById(rootView, id);
      if (widgetPreviewBackground == null) {
        break missingId;
      }

      id = R.id.widget_preview_progressbar;
      ProgressBar widgetPreviewProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (widgetPreviewProgressbar == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout or this cast throws ClassCastException; the child
      // lookups above do not check the root's type.
      return new ActivityStartFragmentsBinding((RelativeLayout) rootView, bannerR, pager,
          pagerTitleStrip, privacyPolicyContainer, privacyPolicyTextView, setAllBtn, widgetPreview,
          widgetPreviewBackground, widgetPreviewProgressbar);
    }
    // Reached only by a break above, at which point id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
