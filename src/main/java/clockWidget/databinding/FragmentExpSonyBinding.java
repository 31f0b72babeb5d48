/*
 * Binds a layout whose only exposed view is its ScrollView root. Both inflate methods lead to
 * bind, which refuses a null root, casts it, and returns a binding whose root and tabExpSony are
 * the same object; no child lookup can fail.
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

public final class FragmentExpSonyBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ScrollView tabExpSony;

    private FragmentExpSonyBinding(@NonNull ScrollView rootView, @NonNull ScrollView tabExpSony) {
        this.rootView = rootView;
        this.tabExpSony = tabExpSony;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExpSonyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExpSonyBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the root is added by hand below, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_exp_sony, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExpSonyBinding bind(@NonNull View rootView) {
        // A null root is refused here with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a ScrollView.
        ScrollView tabExpSony = (ScrollView) rootView;

        return new FragmentExpSonyBinding((ScrollView) rootView, tabExpSony);
    }
}
