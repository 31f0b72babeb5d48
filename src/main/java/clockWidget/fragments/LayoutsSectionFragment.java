/*
 * Shows the widget layout choices as example images, outlines the one stored under
 * "SelectedLayout" in the shared preferences, and on a tap stores the new choice and sends a local
 * broadcast so the start activity redraws its widget preview. It also fills the nativeAd1
 * container with a native ad when the ad manager has ads and the nativeAdLayouts boolean resource
 * allows it, and isShownNativeAd reports whether one was placed. The preferences field is static
 * and is assigned in onCreateView, so the selection methods and click listeners depend on that
 * call having run first.
 */
package clockWidget.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import clockWidget.R;
import clockWidget.activities.StartActivity;
import clockWidget.adsHelpers.NativeAdsManager;
import clockWidget.graphicFactory.WidgetGraphicFactory;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class LayoutsSectionFragment extends Fragment {
    /**
     * Static, so every instance shares the handle last assigned in onCreateView.
     */
    private static SharedPreferences prefs;
    private View rootView;
    /**
     * Five slots so a layout number indexes directly: onCreateView fills slots 1 to 4 and slot 0
     * stays null.
     */
    private final ImageView[] exampleLayout = new ImageView[5];
    /**
     * Cached copy of the stored layout number, refreshed by updateLayoutSelection and compared in
     * the click listener.
     */
    private int selectedLayout;
    private boolean mShownNativeAd = false;


    public LayoutsSectionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getActivity() != null) {
            prefs = getActivity().getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        }
        // The root view must be inflated before adjustImageView runs, because it looks up the
        // images and reads the padding from rootView.
        rootView = inflater.inflate(R.layout.fragment_layout_settings, container, false);
        //example layout ImageViews
        exampleLayout[1] = adjustImageView(R.id.exampleLayout1);
        exampleLayout[2] = adjustImageView(R.id.exampleLayout2);
        exampleLayout[3] = adjustImageView(R.id.exampleLayout3);
        exampleLayout[4] = adjustImageView(R.id.exampleLayout4);

        //Update used layout fields -> visible and selectedLayout
        updateLayoutSelection();

        //native ads
        mShownNativeAd = false;
        if (getActivity() != null) {
            if (NativeAdsManager.getInstance().areNativeAdsAvailable()) {
                NativeAd currentNativeAd = NativeAdsManager.getInstance().getRandomNativeAd();
                updateNativeAdLayout(currentNativeAd);
            }
        }

        return rootView;
    }

    /**
     * Adjust ImageView. For example size of layout ImageViews, and add OnClickListener
     *
     * @param id of choosing ImageView
     * @return ImageView with applied settings
     */
    private ImageView adjustImageView(int id) { //id -> example layout id
        ImageView img = rootView.findViewById(id);
        // Width is the full screen width; height is half the width left after the root padding,
        // e.g. 1080 wide with 40 px padding each side gives (1080 - 80) / 2 = 500.
        TableRow.LayoutParams params = new TableRow.LayoutParams(
                WidgetGraphicFactory.getScreenWidth(),
                (WidgetGraphicFactory.getScreenWidth() - rootView.getPaddingLeft() - rootView.getPaddingRight()) / 2); //width, height -> height is half of the available width
        img.setLayoutParams(params);
        //change selected layout on click
        img.setOnClickListener(view -> {
            // Each image's tag must be a digit string naming its layout number, otherwise parseInt
            // throws.
            int newLayout = Integer.parseInt((String) view.getTag());
            // Tapping the layout that is already selected does nothing: no write and no broadcast.
            if (newLayout != selectedLayout) {
                setLayout(newLayout);
            }
        });
        return img;
    }


    /**
     * Show to user which layout is selected
     */
    private void updateLayoutSelection() {
        // All outlines are cleared first, so only the newly selected image keeps one.
        removeSelectionOutlines();
        // Defaults to layout 1 when nothing is stored; the value indexes exampleLayout, so it must
        // be 1 to 4.
        selectedLayout = prefs.getInt("SelectedLayout", 1);
        //set new outline
        exampleLayout[selectedLayout].setBackgroundResource(R.drawable.example_layout_outline);
    }

    /**
     * Remove old outlines to example layouts ImageView
     */
    private void removeSelectionOutlines() {
        for (ImageView layoutImage : exampleLayout) {
            // Skips slot 0, which is never filled.
            if (layoutImage != null)
                layoutImage.setBackgroundResource(0);
        }
    }

    /**
     * Set selected layout
     *
     * @param layoutNumber number of the selected layout, 1 to 4
     */
    private void setLayout(int layoutNumber) {
        // apply writes to disk in the background but updates the in-memory map at once, so the
        // following updateLayoutSelection already reads the new number.
        prefs.edit().putInt("SelectedLayout", layoutNumber).apply();
        updateLayoutSelection();

        if (getActivity() != null) {
            // Tells the start activity to redraw the widget preview with the new layout.
            final Intent intent = new Intent(StartActivity.ACTION_UPDATE_WIDGET_PREVIEW_BACKGROUND);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }
    }

    public boolean isShownNativeAd() {
        return mShownNativeAd;
    }

    /**
     * Remove native ads if they are there. If not, do nothing
     */
    public void removeNativeAds() {
        if (rootView != null && rootView.findViewById(R.id.nativeAd1) != null) {
            rootView.findViewById(R.id.nativeAd1).setVisibility(View.GONE);
        }
        mShownNativeAd = false;
    }

    /**
     * Update native ad layout to show new content
     */
    public void updateNativeAdLayout(NativeAd nativeAd) {
        // A boolean resource turns ads on this tab off entirely; in that case the container is
        // left as it is.
        if (!getContext().getResources().getBoolean(R.bool.nativeAdLayouts) || getActivity() == null) {
            return;
        }
        RelativeLayout nativeAdContainer = rootView.findViewById(R.id.nativeAd1);
        // Clears any earlier ad so a new ad or a null ad never stacks on top of the old one.
        nativeAdContainer.removeAllViews();

        if (nativeAd == null) {
            removeNativeAds();
        } else {
            LayoutInflater inflater = (LayoutInflater) getActivity().getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                // Marked as shown before the view is built, so isShownNativeAd is true whenever an
                // inflater was available.
                mShownNativeAd = true;
                View adView = inflater.inflate(R.layout.native_ad_item_media, null);

                NativeAdView nativeAdView = new NativeAdView(getActivity());
                nativeAdView.addView(adView);

                MediaView nativeAdMediaView = nativeAdView.findViewById(R.id.mediaContainer);
                TextView nativeTitle = nativeAdView.findViewById(R.id.nativeTitle);
                TextView callToAction = nativeAdView.findViewById(R.id.nativeCTA);
                RelativeLayout nativeAdLabelContainer = nativeAdView.findViewById(R.id.nativeAdLabelContainer);

                GradientDrawable gd = new GradientDrawable();
                gd.setShape(GradientDrawable.RECTANGLE);
                if (getResources().getBoolean(R.bool.nativeCtaRadius)) {
                    float dualRadius = NativeAdsManager.dipToPixels(getContext(), 5f);
                    // Eight values are the x and y radii of the four corners, all 5 dp converted
                    // to pixels.
                    gd.setCornerRadii(new float[]{dualRadius, dualRadius, dualRadius, dualRadius, dualRadius, dualRadius, dualRadius, dualRadius});
                }
                gd.setColor(ContextCompat.getColor(getActivity(), R.color.nativeCtaBgdColor));
                if (getResources().getBoolean(R.bool.nativeCtaStroke)) {
                    gd.setStroke(NativeAdsManager.dipToPixels(getContext(), 3f), ContextCompat.getColor(getActivity(), R.color.nativeCtaStrokeColor));
                }

                callToAction.setBackground(gd);
                callToAction.setTextColor(ContextCompat.getColor(getActivity(), R.color.nativeCtaTextColor));
                nativeTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.nativeTitleColor));
                nativeAdView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.nativeBgdColor));

                // The ad manager binds the ad's content to the given views; one slot is passed as
                // null.
                NativeAdsManager.getInstance().prepareNativeAdView(nativeAd, nativeAdView, null, nativeAdMediaView, nativeTitle, callToAction, nativeAdLabelContainer, getActivity());

                // Made visible again because removeNativeAds may have hidden the container
                // earlier.
                nativeAdContainer.setVisibility(View.VISIBLE);
                nativeAdContainer.addView(nativeAdView);
            }
        }
    }

}
