/*
 * Binds the media variant of a native ad item layout, with a RelativeLayout root holding a
 * MediaView from Google Mobile Ads, RelativeLayout containers, a ConstraintLayout and two
 * AutoResizeTextView fields. Its fields match the icon variant's, except that mediaContainer is a
 * MediaView and nativeTitleContainer is added. Either inflate overload ends in bind, which checks
 * seven child IDs in a fixed order before building the binding, so every public field of a
 * returned instance is non-null.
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

import com.google.android.gms.ads.nativead.MediaView;

public final class NativeAdItemMediaBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Typed as MediaView, so the view under R.id.mediaContainer in this layout must be a
     * MediaView; any other type fails with ClassCastException in bind, not with the missing-view
     * error.
     */
    public final MediaView mediaContainer;

    public final RelativeLayout nativeAdLabelContainer;

    public final AutoResizeTextView nativeCTA;

    public final ConstraintLayout nativeContainer;

    public final RelativeLayout nativeMustIncludeContainer;

    public final AutoResizeTextView nativeTitle;

    /**
     * Only this variant has it, and bind looks it up last, after the six IDs shared with the icon
     * layout resolve.
     */
    public final RelativeLayout nativeTitleContainer;

    private NativeAdItemMediaBinding(RelativeLayout rootView, MediaView mediaContainer,
            RelativeLayout nativeAdLabelContainer, AutoResizeTextView nativeCTA,
            ConstraintLayout nativeContainer, RelativeLayout nativeMustIncludeContainer,
            AutoResizeTextView nativeTitle, RelativeLayout nativeTitleContainer) {
        this.rootView = rootView;
        this.mediaContainer = mediaContainer;
        this.nativeAdLabelContainer = nativeAdLabelContainer;
        this.nativeCTA = nativeCTA;
        this.nativeContainer = nativeContainer;
        this.nativeMustIncludeContainer = nativeMustIncludeContainer;
        this.nativeTitle = nativeTitle;
        this.nativeTitleContainer = nativeTitleContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeAdItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeAdItemMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is honored by the addView call below, not by the inflater; a true flag
        // with a null parent throws there.
        View root = inflater.inflate(R.layout.native_ad_item_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeAdItemMediaBinding bind(@NonNull View rootView) {
        // id tracks the view currently being searched. For example, if every view through
        // nativeTitle is found but nativeTitleContainer is not, id equals
        // R.id.nativeTitleContainer at the break and the message names it.
        int id = R.id.mediaContainer;
        missingId: {
            MediaView mediaContainer = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.nativeTitleContainer;
            RelativeLayout nativeTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (nativeTitleContainer == null) {
                break missingId;
            }

            // The root is cast only after all seven lookups succeed, so a root that is not a
            // RelativeLayout fails here with ClassCastException.
            return new NativeAdItemMediaBinding((RelativeLayout) rootView, mediaContainer,
                    nativeAdLabelContainer, nativeCTA, nativeContainer, nativeMustIncludeContainer,
                    nativeTitle, nativeTitleContainer);
        }
        // Only reached after a break; turns the numeric id into its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
