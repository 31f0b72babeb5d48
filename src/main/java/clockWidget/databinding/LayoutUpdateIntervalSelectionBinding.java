/*
 * Wraps one inflated update-interval layout whose root is a RadioGroup, holding typed references
 * to its three RelativeLayout rows and the RadioButton inside each. Both inflate overloads end in
 * bind, and a caller can also pass an already inflated root straight to bind. bind resolves each
 * child by ID in a fixed order and builds the object only when all six are found, so every public
 * field of a returned instance is non-null and never changes.
 */
package clockWidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import clockWidget.R;

public final class LayoutUpdateIntervalSelectionBinding implements ViewBinding {
    private final RadioGroup rootView;

    /**
     * Same object as the root that getRoot returns, because bind fills it by casting the root view
     * itself rather than by looking up a child.
     */
    public final RadioGroup selectTemperatureFormat;

    public final RelativeLayout selectUpdate30;

    public final RadioButton selectUpdate30RadioButton;

    public final RelativeLayout selectUpdate60;

    public final RadioButton selectUpdate60RadioButton;

    public final RelativeLayout selectUpdateNow;

    public final RadioButton selectUpdateNowRadioButton;

    private LayoutUpdateIntervalSelectionBinding(RadioGroup rootView, RadioGroup selectTemperatureFormat,
            RelativeLayout selectUpdate30, RadioButton selectUpdate30RadioButton,
            RelativeLayout selectUpdate60, RadioButton selectUpdate60RadioButton,
            RelativeLayout selectUpdateNow, RadioButton selectUpdateNowRadioButton) {
        this.rootView = rootView;
        this.selectTemperatureFormat = selectTemperatureFormat;
        this.selectUpdate30 = selectUpdate30;
        this.selectUpdate30RadioButton = selectUpdate30RadioButton;
        this.selectUpdate60 = selectUpdate60;
        this.selectUpdate60RadioButton = selectUpdate60RadioButton;
        this.selectUpdateNow = selectUpdateNow;
        this.selectUpdateNowRadioButton = selectUpdateNowRadioButton;
    }

    @Override
    @NonNull
    public RadioGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutUpdateIntervalSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root gets no parent layout params and
        // is not added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutUpdateIntervalSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so that the root's layout params are built for
        // it. Attaching is always done by the explicit addView below, so attachToParent true with
        // a null parent fails there with a NullPointerException.
        View root = inflater.inflate(R.layout.layout_update_interval_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutUpdateIntervalSelectionBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the given root is not a RadioGroup, before any child lookup
        // runs.
        RadioGroup selectTemperatureFormat = (RadioGroup) rootView;

        // id always holds the ID being searched when a break happens, so the error names the first
        // missing view in this order. For example, if selectUpdate30 is found but
        // selectUpdate30RadioButton is not, id is R.id.selectUpdate30RadioButton at the break.
        int id = R.id.selectUpdate30;
        missingId: {
            RelativeLayout selectUpdate30 = ViewBindings.findChildViewById(rootView, id);
            if (selectUpdate30 == null) {
                break missingId;
            }

            id = R.id.selectUpdate30RadioButton;
            RadioButton selectUpdate30RadioButton = ViewBindings.findChildViewById(rootView, id);
            if (selectUpdate30RadioButton == null) {
                break missingId;
            }

            id = R.id.selectUpdate60;
            RelativeLayout selectUpdate60 = ViewBindings.findChildViewById(rootView, id);
            if (selectUpdate60 == null) {
                break missingId;
            }

            id = R.id.selectUpdate60RadioButton;
            RadioButton selectUpdate60RadioButton = ViewBindings.findChildViewById(rootView, id);
            if (selectUpdate60RadioButton == null) {
                break missingId;
            }

            id = R.id.selectUpdateNow;
            RelativeLayout selectUpdateNow = ViewBindings.findChildViewById(rootView, id);
            if (selectUpdateNow == null) {
                break missingId;
            }

            id = R.id.selectUpdateNowRadioButton;
            RadioButton selectUpdateNowRadioButton = ViewBindings.findChildViewById(rootView, id);
            if (selectUpdateNowRadioButton == null) {
                break missingId;
            }

            return new LayoutUpdateIntervalSelectionBinding((RadioGroup) rootView,
                    selectTemperatureFormat, selectUpdate30, selectUpdate30RadioButton,
                    selectUpdate60, selectUpdate60RadioButton,
                    selectUpdateNow, selectUpdateNowRadioButton);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
