/*
 * Wraps a layout whose root is itself a ColorPanelView and has no children to look up, so bind
 * only checks for null, casts the root and builds the binding.
 */
package clockWidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import clockWidget.R;
import clockWidget.customViews.ColorPanelView;

public final class PreferencePreviewLayoutBinding implements ViewBinding {
    private final ColorPanelView rootView;

    /**
     * Same object as the root, filled by casting rather than by an ID lookup.
     */
    public final ColorPanelView preferencePreviewColorPanel;

    private PreferencePreviewLayoutBinding(ColorPanelView rootView,
            ColorPanelView preferencePreviewColorPanel) {
        this.rootView = rootView;
        this.preferencePreviewColorPanel = preferencePreviewColorPanel;
    }

    @Override
    @NonNull
    public ColorPanelView getRoot() {
        return rootView;
    }

    @NonNull
    public static PreferencePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PreferencePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView call below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.preference_preview_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreferencePreviewLayoutBinding bind(@NonNull View rootView) {
        // The explicit check throws a NullPointerException naming rootView before the cast runs; a
        // non-null root that is not a ColorPanelView fails the cast with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        ColorPanelView preferencePreviewColorPanel = (ColorPanelView) rootView;

        return new PreferencePreviewLayoutBinding((ColorPanelView) rootView,
                preferencePreviewColorPanel);
    }
}
