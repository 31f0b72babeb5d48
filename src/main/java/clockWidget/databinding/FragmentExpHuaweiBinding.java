/*
 * Exposes the ScrollView root of a layout that declares no other bound views. Either inflate
 * method ends in bind, which rejects a null root, casts it, and stores the same object as both the
 * root and tabExpHuawei; with no child lookups there is no missing-view failure.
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

public final class FragmentExpHuaweiBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ScrollView tabExpHuawei;

    private FragmentExpHuaweiBinding(@NonNull ScrollView rootView,
                                     @NonNull ScrollView tabExpHuawei) {
        this.rootView = rootView;
        this.tabExpHuawei = tabExpHuawei;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentExpHuaweiBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the caller receives a detached root to place
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentExpHuaweiBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater; the addView below does it, and it requires
        // parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_exp_huawei, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentExpHuaweiBinding bind(@NonNull View rootView) {
        // A null root is refused here with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Only a ScrollView root passes this cast; any other type throws ClassCastException.
        ScrollView tabExpHuawei = (ScrollView) rootView;

        return new FragmentExpHuaweiBinding((ScrollView) rootView, tabExpHuawei);
    }
}
