/*
 * Gathers the views of the time settings layout into non-null fields, following the same
 * inflate-then-bind flow as the other settings bindings. bind looks up eleven children by id in a
 * fixed order, throws naming the first one it cannot find, and then casts the root, which backs
 * both getRoot and tabTime. A binding therefore exists only when every listed view was found.
 */
package clockWidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import clockWidget.R;

public final class FragmentTimeSettingsBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Typed as a plain View, so any kind of view carrying this id satisfies the lookup.
     */
    @NonNull
    public final View lineBelowNativeAd;

    @NonNull
    public final RelativeLayout nativeAd1;

    @NonNull
    public final TextView select24Hour;

    @NonNull
    public final RelativeLayout select24HourContainer;

    @NonNull
    public final TextView selectTimeColor;

    @NonNull
    public final RelativeLayout selectTimeColorLayout;

    @NonNull
    public final TextView selectTimeColorPreview;

    @NonNull
    public final TextView selectTimeFont;

    @NonNull
    public final RelativeLayout selectTimeFontLayout;

    @NonNull
    public final TextView selectTimeFontPreview;

    @NonNull
    public final TextView selected24Hour;

    /**
     * Same object as rootView; bind casts the root instead of searching for it.
     */
    @NonNull
    public final ScrollView tabTime;

    /**
     * Private, so instances come only from bind after all lookups have succeeded; the views are
     * stored as given.
     */
    private FragmentTimeSettingsBinding(@NonNull ScrollView rootView,
                                        @NonNull View lineBelowNativeAd, @NonNull RelativeLayout nativeAd1,
                                        @NonNull TextView select24Hour,
                                        @NonNull RelativeLayout select24HourContainer,
                                        @NonNull TextView selectTimeColor,
                                        @NonNull RelativeLayout selectTimeColorLayout,
                                        @NonNull TextView selectTimeColorPreview,
                                        @NonNull TextView selectTimeFont,
                                        @NonNull RelativeLayout selectTimeFontLayout,
                                        @NonNull TextView selectTimeFontPreview,
                                        @NonNull TextView selected24Hour, @NonNull ScrollView tabTime) {
        this.rootView = rootView;
        this.lineBelowNativeAd = lineBelowNativeAd;
        this.nativeAd1 = nativeAd1;
        this.select24Hour = select24Hour;
        this.select24HourContainer = select24HourContainer;
        this.selectTimeColor = selectTimeColor;
        this.selectTimeColorLayout = selectTimeColorLayout;
        this.selectTimeColorPreview = selectTimeColorPreview;
        this.selectTimeFont = selectTimeFont;
        this.selectTimeFontLayout = selectTimeFontLayout;
        this.selectTimeFontPreview = selectTimeFontPreview;
        this.selected24Hour = selected24Hour;
        this.tabTime = tabTime;
    }

    /**
     * Returns the cast root, which is also reachable as tabTime.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attach, so the caller must add the returned root to a view tree.
     */
    @NonNull
    public static FragmentTimeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used for layout parameters. The inflater is never asked to attach;
     * attachToParent triggers addView below, which needs a non-null parent.
     */
    @NonNull
    public static FragmentTimeSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_time_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is searched among rootView's children and their descendants. A miss breaks out of
     * the labelled block with id set to the view that failed, and the code after the block reports
     * it. For example, if selectTimeColorPreview is absent, the six lookups before it succeed, id
     * is R.id.selectTimeColorPreview at the break, and the exception message ends with that view's
     * resource name.
     */
    @NonNull
    public static FragmentTimeSettingsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The normal path returns from inside this block, so the code after it runs only after a
        // break.
        missingId: {
            id = R.id.lineBelowNativeAd;
            View lineBelowNativeAd = ViewBindings.findChildViewById(rootView, id);
            if (lineBelowNativeAd == null) {
                break missingId;
            }

            id = R.id.nativeAd1;
            RelativeLayout nativeAd1 = ViewBindings.findChildViewById(rootView, id);
            if (nativeAd1 == null) {
                break missingId;
            }

            id = R.id.select24Hour;
            TextView select24Hour = ViewBindings.findChildViewById(rootView, id);
            if (select24Hour == null) {
                break missingId;
            }

            id = R.id.select24HourContainer;
            RelativeLayout select24HourContainer = ViewBindings.findChildViewById(rootView, id);
            if (select24HourContainer == null) {
                break missingId;
            }

            id = R.id.selectTimeColor;
            TextView selectTimeColor = ViewBindings.findChildViewById(rootView, id);
            if (selectTimeColor == null) {
                break missingId;
            }

            id = R.id.selectTimeColorLayout;
            RelativeLayout selectTimeColorLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectTimeColorLayout == null) {
                break missingId;
            }

            id = R.id.selectTimeColorPreview;
            TextView selectTimeColorPreview = ViewBindings.findChildViewById(rootView, id);
            if (selectTimeColorPreview == null) {
                break missingId;
            }

            id = R.id.selectTimeFont;
            TextView selectTimeFont = ViewBindings.findChildViewById(rootView, id);
            if (selectTimeFont == null) {
                break missingId;
            }

            id = R.id.selectTimeFontLayout;
            RelativeLayout selectTimeFontLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectTimeFontLayout == null) {
                break missingId;
            }

            id = R.id.selectTimeFontPreview;
            TextView selectTimeFontPreview = ViewBindings.findChildViewById(rootView, id);
            if (selectTimeFontPreview == null) {
                break missingId;
            }

            id = R.id.selected24Hour;
            TextView selected24Hour = ViewBindings.findChildViewById(rootView, id);
            if (selected24Hour == null) {
                break missingId;
            }

            // The root is cast rather than looked up, because the child search does not examine
            // rootView itself. A root that is not a ScrollView throws ClassCastException here,
            // after all lookups have passed.
            ScrollView tabTime = (ScrollView) rootView;

            // rootView is cast again for the root field, so getRoot and tabTime are the same
            // object.
            return new FragmentTimeSettingsBinding((ScrollView) rootView, lineBelowNativeAd, nativeAd1,
                    select24Hour, select24HourContainer, selectTimeColor, selectTimeColorLayout,
                    selectTimeColorPreview, selectTimeFont, selectTimeFontLayout,
                    selectTimeFontPreview, selected24Hour, tabTime);
        }
        // The id becomes a package:type/entry name; an id with no resource entry would instead
        // make this line throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
