/*
 * Collects the views of the layout settings screen, a ScrollView root holding four image views and
 * one RelativeLayout, into non-null fields. Inflation through either inflate method ends in bind,
 * which finds each child by id in declaration order and throws naming the first id it cannot find.
 * A returned binding therefore always holds all five children. Unlike the date and time bindings,
 * no field refers to the root besides the one returned by getRoot.
 */
package clockWidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import clockWidget.R;

public final class FragmentLayoutSettingsBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView exampleLayout1;

    @NonNull
    public final ImageView exampleLayout2;

    @NonNull
    public final ImageView exampleLayout3;

    @NonNull
    public final ImageView exampleLayout4;

    @NonNull
    public final RelativeLayout nativeAd1;

    /**
     * Private, so only bind creates instances, and only after all five lookups have succeeded.
     */
    private FragmentLayoutSettingsBinding(@NonNull ScrollView rootView,
                                          @NonNull ImageView exampleLayout1, @NonNull ImageView exampleLayout2,
                                          @NonNull ImageView exampleLayout3, @NonNull ImageView exampleLayout4,
                                          @NonNull RelativeLayout nativeAd1) {
        this.rootView = rootView;
        this.exampleLayout1 = exampleLayout1;
        this.exampleLayout2 = exampleLayout2;
        this.exampleLayout3 = exampleLayout3;
        this.exampleLayout4 = exampleLayout4;
        this.nativeAd1 = nativeAd1;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLayoutSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is returned detached and the layout parameters on its own
        // element are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLayoutSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; addView below does it when requested, which
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_layout_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups search the children of rootView, not the root itself. On a miss, the break leaves id
     * holding that view's id; for example, a missing exampleLayout3 stops the search after
     * exampleLayout1 and exampleLayout2 are found, and the message names exampleLayout3.
     */
    @NonNull
    public static FragmentLayoutSettingsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.exampleLayout1;
            ImageView exampleLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (exampleLayout1 == null) {
                break missingId;
            }

            id = R.id.exampleLayout2;
            ImageView exampleLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (exampleLayout2 == null) {
                break missingId;
            }

            id = R.id.exampleLayout3;
            ImageView exampleLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (exampleLayout3 == null) {
                break missingId;
            }

            id = R.id.exampleLayout4;
            ImageView exampleLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (exampleLayout4 == null) {
                break missingId;
            }

            id = R.id.nativeAd1;
            RelativeLayout nativeAd1 = ViewBindings.findChildViewById(rootView, id);
            if (nativeAd1 == null) {
                break missingId;
            }

            // rootView is cast only after every lookup has passed, so a root that is not a
            // ScrollView throws ClassCastException here rather than the missing-view exception.
            return new FragmentLayoutSettingsBinding((ScrollView) rootView, exampleLayout1,
                    exampleLayout2, exampleLayout3, exampleLayout4, nativeAd1);
        }
        // An id with no resource entry makes getResourceName throw Resources.NotFoundException
        // before the NullPointerException is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
