/*
 * Gives typed access to a layout bound only through its ScrollView root. The inflate methods
 * inflate and pass the root to bind, which checks for null, casts, and stores the same view as
 * both the root and tabExpSamsung, so no lookup by id takes place.
 */
package clockWidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import clockWidget.R;

public final class FragmentExpSamsungBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ScrollView tabExpSamsung;

    private FragmentExpSamsungBinding(@NonNull ScrollView rootView,
                                      @NonNull ScrollView tabExpSamsung) {
        this.rootView = rootView;
        this.tabExpSamsung = tabExpSamsung;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExpSamsungBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach; the returned root belongs to no view tree until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExpSamsungBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; addView below does it, so parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_exp_samsung, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExpSamsungBinding bind(@NonNull View rootView) {
        // A null root fails here with "rootView" as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException unless the root is a ScrollView.
        ScrollView tabExpSamsung = (ScrollView) rootView;

        return new FragmentExpSamsungBinding((ScrollView) rootView, tabExpSamsung);
    }
}
