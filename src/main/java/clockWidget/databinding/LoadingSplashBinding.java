/*
 * Holds typed references to the views of the loading splash layout, whose root is a
 * ConstraintLayout containing four Guideline children, two ImageViews and a ProgressBar. Instances
 * come only from bind, which callers reach directly or through either inflate overload. bind looks
 * up each child by ID and throws if any is absent, so every field of a returned binding is
 * non-null.
 */
package clockWidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import clockWidget.R;

public final class LoadingSplashBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Not a child lookup: bind fills it by casting the root, so it is the same view that getRoot
     * returns.
     */
    public final ConstraintLayout clRoot;

    public final Guideline guideline;

    public final Guideline guideline1;

    public final Guideline guideline2;

    public final Guideline guideline3;

    public final ImageView imgLogo;

    public final ImageView imgSplash;

    public final ProgressBar pbLoading;

    private LoadingSplashBinding(ConstraintLayout rootView, ConstraintLayout clRoot,
            Guideline guideline, Guideline guideline1, Guideline guideline2, Guideline guideline3,
            ImageView imgLogo, ImageView imgSplash, ProgressBar pbLoading) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.guideline = guideline;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.imgLogo = imgLogo;
        this.imgSplash = imgSplash;
        this.pbLoading = pbLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingSplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root has no parent layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingSplashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand through addView rather than by the inflater, so a true
        // flag needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.loading_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingSplashBinding bind(@NonNull View rootView) {
        // A root that is not a ConstraintLayout fails here with ClassCastException.
        ConstraintLayout clRoot = (ConstraintLayout) rootView;

        // Lookups run in field order and stop at the first miss. id is updated before each one, so
        // if guideline and guideline1 exist but guideline2 does not, the exception reports
        // guideline2's resource name.
        int id = R.id.guideline;
        missingId: {
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.guideline1;
            Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
            if (guideline1 == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.guideline3;
            Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
            if (guideline3 == null) {
                break missingId;
            }

            id = R.id.imgLogo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.imgSplash;
            ImageView imgSplash = ViewBindings.findChildViewById(rootView, id);
            if (imgSplash == null) {
                break missingId;
            }

            id = R.id.pbLoading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            return new LoadingSplashBinding((ConstraintLayout) rootView, clRoot, guideline, guideline1,
                    guideline2, guideline3, imgLogo, imgSplash, pbLoading);
        }
        // Only reachable when a lookup broke out of the block above; the message carries the
        // resource name of whatever ID id holds at that moment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
