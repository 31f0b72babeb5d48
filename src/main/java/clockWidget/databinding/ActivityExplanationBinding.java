/*
 * Wraps the activity_explanation layout and gives typed references to its six child views, so
 * callers skip repeated lookups. Both inflate overloads inflate the layout and pass the root to
 * bind. bind can also take a view inflated elsewhere; it resolves each child by ID and builds the
 * instance through the private constructor. If any child is absent, bind stops with a
 * NullPointerException naming that ID, so a returned binding never holds a null view.
 */
package clockWidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import clockWidget.R;

public final class ActivityExplanationBinding implements ViewBinding {
  /**
   * The view bind received, cast to RelativeLayout; getRoot returns it so a caller can hand it to
   * setContentView or a parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerR;

  @NonNull
  public final Button exitExplanations;

  @NonNull
  public final ViewPager pagerExp;

  @NonNull
  public final PagerTabStrip pagerTitleStripExp;

  @NonNull
  public final TextView titleExplanations;

  @NonNull
  public final TextView titleExplanationsInstructions;

  /**
   * Private, so bind is the only way to get an instance and its null checks cannot be skipped.
   */
  private ActivityExplanationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bannerR, @NonNull Button exitExplanations,
      @NonNull ViewPager pagerExp, @NonNull PagerTabStrip pagerTitleStripExp,
      @NonNull TextView titleExplanations, @NonNull TextView titleExplanationsInstructions) {
    this.rootView = rootView;
    this.bannerR = bannerR;
    this.exitExplanations = exitExplanations;
    this.pagerExp = pagerExp;
    this.pagerTitleStripExp = pagerTitleStripExp;
    this.titleExplanations = titleExplanations;
    this.titleExplanationsInstructions = titleExplanationsInstructions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExplanationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params for, so they
    // stay unset until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExplanationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false, even when the caller asks to attach. The parent
    // still lets the inflater build matching layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_explanation, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExplanationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the single error path after it. id is
    // assigned before each lookup, so it names the first view not found: if pagerExp is missing,
    // id still holds R.id.pagerExp when the block is left.
    missingId: {
      id = R.id.bannerR;
      RelativeLayout bannerR = ViewBindings.findChildViewById(rootView, id);
      if (bannerR == null) {
        break missingId;
      }

      id = R.id.exit_explanations;
      Button exitExplanations = ViewBindings.findChildViewById(rootView, id);
      if (exitExplanations == null) {
        break missingId;
      }

      id = R.id.pagerExp;
      ViewPager pagerExp = ViewBindings.findChildViewById(rootView, id);
      if (pagerExp == null) {
        break missingId;
      }

      id = R.id.pager_title_strip_exp;
      PagerTabStrip pagerTitleStripExp = ViewBindings.findChildViewById(rootView, id);
      if (pagerTitleStripExp == null) {
        break missingId;
      }

      id = R.id.title_explanations;
      TextView titleExplanations = ViewBindings.findChildViewById(rootView, id);
      if (titleExplanations == null) {
        break missingId;
      }

      id = R.id.title_explanations_instructions;
      TextView titleExplanationsInstructions = ViewBindings.findChildViewById(rootView, id);
      if (titleExplanationsInstructions == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given view is not a RelativeLayout.
      return new ActivityExplanationBinding((RelativeLayout) rootView, bannerR, exitExplanations,
          pagerExp, pagerTitleStripExp, titleExplanations, titleExplanationsInstructions);
    }
    // getResourceName turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
