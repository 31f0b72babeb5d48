/*
 * Shows one layout picked by the caller: newInstance stores the layout resource id in the
 * arguments bundle under "layoutId", and onCreateView inflates that id. Since arguments survive
 * fragment recreation, the same layout comes back.
 */
package clockWidget.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class ExplanationFragment extends Fragment {
    public static ExplanationFragment newInstance(int layoutResId) {
        ExplanationFragment fragment = new ExplanationFragment();
        Bundle args = new Bundle();
        args.putInt("layoutId", layoutResId);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // With no arguments or no stored key the id is 0, and that value is passed to inflate as
        // is.
        int layoutId = getArguments() != null ? getArguments().getInt("layoutId", 0) : 0;

        return inflater.inflate(layoutId, container, false);
    }
}
