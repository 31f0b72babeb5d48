/*
 * Collects the views of the date settings layout into one object of typed fields that are never
 * null. Callers either inflate the layout through one of the two inflate methods, which both
 * finish in bind, or pass an already inflated root straight to bind. bind looks up each required
 * child by id in a fixed order and throws on the first one it cannot find, so a constructed
 * binding always holds every view. The root must be a ScrollView, and it is exposed both through
 * getRoot and through the tabDate field.
 */
package clockWidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import clockWidget.R;

public final class FragmentDateSettingsBinding implements ViewBinding {
    /**
     * Same object as tabDate; bind casts the one root view for both fields.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final RelativeLayout nativeAd1;

    @NonNull
    public final TextView selectDateColor;

    @NonNull
    public final RelativeLayout selectDateColorLayout;

    @NonNull
    public final TextView selectDateColorPreview;

    @NonNull
    public final TextView selectDateFont;

    @NonNull
    public final RelativeLayout selectDateFontLayout;

    @NonNull
    public final TextView selectDateFontPreview;

    @NonNull
    public final TextView selectDateFormat;

    @NonNull
    public final RelativeLayout selectDateFormatContainer;

    @NonNull
    public final TextView selectDateRelativeSize;

    @NonNull
    public final RelativeLayout selectDateRelativeSizeLayout;

    @NonNull
    public final TextView selectDateRelativeSizePreview;

    @NonNull
    public final TextView selectedDateFormatPreview;

    /**
     * Refers to the root view, not to a child; bind fills it by casting rootView instead of
     * searching for it.
     */
    @NonNull
    public final ScrollView tabDate;

    @NonNull
    public final CheckBox toggleDate;

    @NonNull
    public final RelativeLayout toggleDateContainer;

    /**
     * Private, so instances come only from bind after every lookup has succeeded; the views are
     * stored as given, with no further checks.
     */
    private FragmentDateSettingsBinding(@NonNull ScrollView rootView,
                                        @NonNull RelativeLayout nativeAd1, @NonNull TextView selectDateColor,
                                        @NonNull RelativeLayout selectDateColorLayout,
                                        @NonNull TextView selectDateColorPreview,
                                        @NonNull TextView selectDateFont,
                                        @NonNull RelativeLayout selectDateFontLayout,
                                        @NonNull TextView selectDateFontPreview,
                                        @NonNull TextView selectDateFormat,
                                        @NonNull RelativeLayout selectDateFormatContainer,
                                        @NonNull TextView selectDateRelativeSize,
                                        @NonNull RelativeLayout selectDateRelativeSizeLayout,
                                        @NonNull TextView selectDateRelativeSizePreview,
                                        @NonNull TextView selectedDateFormatPreview,
                                        @NonNull ScrollView tabDate, @NonNull CheckBox toggleDate,
                                        @NonNull RelativeLayout toggleDateContainer) {
        this.rootView = rootView;
        this.nativeAd1 = nativeAd1;
        this.selectDateColor = selectDateColor;
        this.selectDateColorLayout = selectDateColorLayout;
        this.selectDateColorPreview = selectDateColorPreview;
        this.selectDateFont = selectDateFont;
        this.selectDateFontLayout = selectDateFontLayout;
        this.selectDateFontPreview = selectDateFontPreview;
        this.selectDateFormat = selectDateFormat;
        this.selectDateFormatContainer = selectDateFormatContainer;
        this.selectDateRelativeSize = selectDateRelativeSize;
        this.selectDateRelativeSizeLayout = selectDateRelativeSizeLayout;
        this.selectDateRelativeSizePreview = selectDateRelativeSizePreview;
        this.selectedDateFormatPreview = selectedDateFormatPreview;
        this.tabDate = tabDate;
        this.toggleDate = toggleDate;
        this.toggleDateContainer = toggleDateContainer;
    }

    /**
     * Returns the ScrollView that bind took from the inflated or supplied root.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is attached nowhere and the layout parameters written
     * on its own element are not applied; the caller must place getRoot into a view tree itself.
     */
    @NonNull
    public static FragmentDateSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater so layout parameters can be built for it. The inflater is
     * always told not to attach, and the root is added by hand when attachToParent is true, so
     * parent must be non-null in that case.
     */
    @NonNull
    public static FragmentDateSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_date_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, and a layout that lacks a required id throws from
        // here.
        return bind(root);
    }

    /**
     * Each id is searched among rootView's children and their descendants. On the first miss,
     * control leaves the labelled block with id still holding that view's id, and the code after
     * the block turns it into a name for the exception. For example, if selectDateFont is absent,
     * the four lookups before it succeed, id is R.id.selectDateFont at the break, and the message
     * ends with that view's resource name; the views already found are discarded.
     */
    @NonNull
    public static FragmentDateSettingsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The success path returns from inside this block, so the code after it runs only after a
        // break.
        missingId: {
            id = R.id.nativeAd1;
            RelativeLayout nativeAd1 = ViewBindings.findChildViewById(rootView, id);
            if (nativeAd1 == null) {
                break missingId;
            }

            id = R.id.selectDateColor;
            TextView selectDateColor = ViewBindings.findChildViewById(rootView, id);
            if (selectDateColor == null) {
                break missingId;
            }

            id = R.id.selectDateColorLayout;
            RelativeLayout selectDateColorLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectDateColorLayout == null) {
                break missingId;
            }

            id = R.id.selectDateColorPreview;
            TextView selectDateColorPreview = ViewBindings.findChildViewById(rootView, id);
            if (selectDateColorPreview == null) {
                break missingId;
            }

            id = R.id.selectDateFont;
            TextView selectDateFont = ViewBindings.findChildViewById(rootView, id);
            if (selectDateFont == null) {
                break missingId;
            }

            id = R.id.selectDateFontLayout;
            RelativeLayout selectDateFontLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectDateFontLayout == null) {
                break missingId;
            }

            id = R.id.selectDateFontPreview;
            TextView selectDateFontPreview = ViewBindings.findChildViewById(rootView, id);
            if (selectDateFontPreview == null) {
                break missingId;
            }

            id = R.id.selectDateFormat;
            TextView selectDateFormat = ViewBindings.findChildViewById(rootView, id);
            if (selectDateFormat == null) {
                break missingId;
            }

            id = R.id.selectDateFormatContainer;
            RelativeLayout selectDateFormatContainer = ViewBindings.findChildViewById(rootView, id);
            if (selectDateFormatContainer == null) {
                break missingId;
            }

            id = R.id.selectDateRelativeSize;
            TextView selectDateRelativeSize = ViewBindings.findChildViewById(rootView, id);
            if (selectDateRelativeSize == null) {
                break missingId;
            }

            id = R.id.selectDateRelativeSizeLayout;
            RelativeLayout selectDateRelativeSizeLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectDateRelativeSizeLayout == null) {
                break missingId;
            }

            id = R.id.selectDateRelativeSizePreview;
            TextView selectDateRelativeSizePreview = ViewBindings.findChildViewById(rootView, id);
            if (selectDateRelativeSizePreview == null) {
                break missingId;
            }

            id = R.id.selectedDateFormatPreview;
            TextView selectedDateFormatPreview = ViewBindings.findChildViewById(rootView, id);
            if (selectedDateFormatPreview == null) {
                break missingId;
            }

            // The root is cast rather than searched for, because the child lookup starts below
            // rootView. A root that is not a ScrollView throws ClassCastException here, after the
            // earlier lookups have already passed.
            ScrollView tabDate = (ScrollView) rootView;

            id = R.id.toggleDate;
            CheckBox toggleDate = ViewBindings.findChildViewById(rootView, id);
            if (toggleDate == null) {
                break missingId;
            }

            id = R.id.toggleDateContainer;
            RelativeLayout toggleDateContainer = ViewBindings.findChildViewById(rootView, id);
            if (toggleDateContainer == null) {
                break missingId;
            }

            // rootView is cast again for the root field, so getRoot and tabDate return the same
            // object.
            return new FragmentDateSettingsBinding((ScrollView) rootView, nativeAd1, selectDateColor,
                    selectDateColorLayout, selectDateColorPreview, selectDateFont, selectDateFontLayout,
                    selectDateFontPreview, selectDateFormat, selectDateFormatContainer,
                    selectDateRelativeSize, selectDateRelativeSizeLayout, selectDateRelativeSizePreview,
                    selectedDateFormatPreview, tabDate, toggleDate, toggleDateContainer);
        }
        // getResourceName gives the qualified package:type/entry form. An id with no resource
        // entry makes it throw Resources.NotFoundException instead of the NullPointerException
        // below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
