/*
 * Wraps a layout whose only bound view is its ScrollView root, so there are no child lookups and
 * binding cannot fail on a missing id. Both inflate methods finish in bind, which casts the root
 * and stores it twice, as the root and as tabExpAndroid23.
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

public final class FragmentExpAndroid23Binding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ScrollView tabExpAndroid23;

    private FragmentExpAndroid23Binding(@NonNull ScrollView rootView,
                                        @NonNull ScrollView tabExpAndroid23) {
        this.rootView = rootView;
        this.tabExpAndroid23 = tabExpAndroid23;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExpAndroid23Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExpAndroid23Binding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; when attachToParent is true the root is added
        // below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_exp_android_2_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExpAndroid23Binding bind(@NonNull View rootView) {
        // The NonNull annotation is not enforced at run time, so a null root is rejected here with
        // the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ScrollView throws ClassCastException here.
        ScrollView tabExpAndroid23 = (ScrollView) rootView;

        return new FragmentExpAndroid23Binding((ScrollView) rootView, tabExpAndroid23);
    }
}
