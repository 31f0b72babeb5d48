/*
 * Binds the icon variant of a native ad item layout. It exposes three RelativeLayout containers,
 * one ConstraintLayout and two AutoResizeTextView fields under a RelativeLayout root. Both inflate
 * overloads lead to bind, which finds each of the six children by ID and returns a binding only
 * when none is missing, so no public field of a returned instance is null.
 */
package clockWidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import clockWidget.R;
import clockWidget.customViews.AutoResizeTextView;

public final class NativeAdItemIconBinding implements ViewBinding {
    /**
     * No public field aliases this root; it is reachable only through getRoot.
     */
    private final RelativeLayout rootView;

    /**
     * bind assigns the lookup result to a RelativeLayout, so a view of another type under this ID
     * fails with ClassCastException rather than with the missing-view error.
     */
    public final RelativeLayout mediaContainer;

    public final RelativeLayout nativeAdLabelContainer;

    public final AutoResizeTextView nativeCTA;

    public final ConstraintLayout nativeContainer;

    public final RelativeLayout nativeMustIncludeContainer;

    public final AutoResizeTextView nativeTitle;

    private NativeAdItemIconBinding(RelativeLayout rootView, RelativeLayout mediaContainer,
            RelativeLayout nativeAdLabelContainer, AutoResizeTextView nativeCTA,
            ConstraintLayout nativeContainer, RelativeLayout nativeMustIncludeContainer,
            AutoResizeTextView nativeTitle) {
        this.rootView = rootView;
        this.mediaContainer = mediaContainer;
        this.nativeAdLabelContainer = nativeAdLabelContainer;
        this.nativeCTA = nativeCTA;
        this.nativeContainer = nativeContainer;
        this.nativeMustIncludeContainer = nativeMustIncludeContainer;
        this.nativeTitle = nativeTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeAdItemIconBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is inflated without parent layout params and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeAdItemIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflation; with attachToParent true, a null parent makes
        // addView throw.
        View root = inflater.inflate(R.layout.native_ad_item_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeAdItemIconBinding bind(@NonNull View rootView) {
        // Each lookup stores its ID in id before searching, so a miss breaks out with id naming
        // exactly that view. For example, if the first two views are found but nativeCTA is
        // missing, the error reports nativeCTA.
        int id = R.id.mediaContainer;
        missingId: {
            RelativeLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
            if (mediaContainer == null) {
                break missingId;
            }

            id = R.id.nativeAdLabelContainer;
            RelativeLayout nativeAdLabelContainer = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdLabelContainer == null) {
                break missingId;
            }

            id = R.id.nativeCTA;
            AutoResizeTextView nativeCTA = ViewBindings.findChildViewById(rootView, id);
            if (nativeCTA == null) {
                break missingId;
            }

            id = R.id.nativeContainer;
            ConstraintLayout nativeContainer = ViewBindings.findChildViewById(rootView, id);
            if (nativeContainer == null) {
                break missingId;
            }

            id = R.id.nativeMustIncludeContainer;
            RelativeLayout nativeMustIncludeContainer = ViewBindings.findChildViewById(rootView, id);
            if (nativeMustIncludeContainer == null) {
                break missingId;
            }

            id = R.id.nativeTitle;
            AutoResizeTextView nativeTitle = ViewBindings.findChildViewById(rootView, id);
            if (nativeTitle == null) {
                break missingId;
            }

            // The root is cast only here, after all children are found, so a root that is not a
            // RelativeLayout passes every lookup and then fails with ClassCastException.
            return new NativeAdItemIconBinding((RelativeLayout) rootView, mediaContainer,
                    nativeAdLabelContainer, nativeCTA, nativeContainer, nativeMustIncludeContainer,
                    nativeTitle);
        }
        // The thrown message uses the resource name of id rather than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
