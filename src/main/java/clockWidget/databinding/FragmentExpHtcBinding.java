/*
 * Binds a layout whose single view of interest is the ScrollView at its root. The inflate methods
 * hand the inflated root to bind, which checks it for null, casts it, and uses it for both the
 * root and tabExpHtc, so no id lookup can fail.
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

public final class FragmentExpHtcBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ScrollView tabExpHtc;

    private FragmentExpHtcBinding(@NonNull ScrollView rootView, @NonNull ScrollView tabExpHtc) {
        this.rootView = rootView;
        this.tabExpHtc = tabExpHtc;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExpHtcBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExpHtcBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; attaching is done below by addView and requires
        // parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_exp_htc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExpHtcBinding bind(@NonNull View rootView) {
        // A null root fails here with "rootView" as the message, before the cast is reached.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is some other view type.
        ScrollView tabExpHtc = (ScrollView) rootView;

        return new FragmentExpHtcBinding((ScrollView) rootView, tabExpHtc);
    }
}
