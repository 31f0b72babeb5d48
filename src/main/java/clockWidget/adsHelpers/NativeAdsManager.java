/*
 * Holds one process-wide batch of AdMob native ads and binds a chosen ad into a caller's
 * NativeAdView. loadNativeAd empties the list and requests up to five ads; each delivered ad is
 * kept unless its activity is already destroyed, and the listener is told once the loader stops
 * loading. Callers then read the list through areNativeAdsAvailable, getListOfNativeAds or
 * getRandomNativeAd, render one with prepareNativeAdView and release them with destroyNativeAds.
 * The list is the shared state, reached through the single instance that getInstance returns.
 */
package clockWidget.adsHelpers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Random;

public class NativeAdsManager {
    /**
     * Created lazily by getInstance; the synchronized accessor keeps two threads from building
     * separate instances.
     */
    private static NativeAdsManager INSTANCE;

    private final ArrayList<NativeAd> nativeAds = new ArrayList<>();
    /**
     * Kept in a field so the per-ad callback can ask whether the batch is still arriving.
     */
    private AdLoader nativeAdLoader;

    private NativeAdsManager() {

    }

    public synchronized static NativeAdsManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new NativeAdsManager();
        }
        return INSTANCE;
    }


    public void loadNativeAd(Activity activity, String adUnitId, NativeAdListener listener) {

        // The list is emptied before the new request, so getRandomNativeAd picks only from ads of
        // the upcoming batch.
        if (nativeAds != null) nativeAds.clear();

        nativeAdLoader = new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(
                        nativeAd -> {
                            // An ad that arrives after its activity is gone is destroyed at once
                            // instead of being stored.
                            if (activity.isDestroyed()) {
                                nativeAd.destroy();
                            } else {
                                if (!nativeAds.contains(nativeAd)) {
                                    nativeAds.add(nativeAd);
                                }

                                // Fires only after the loader reports nothing pending, so the
                                // listener normally hears once after the last ad of the batch
                                // rather than for every ad.
                                if (!nativeAdLoader.isLoading() && listener != null) {
                                    listener.onNativeAdLoaded();
                                }
                            }
                        })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        if (listener != null) listener.onNativeAdFailedToLoad(loadAdError);
                    }
                })
                .build();
        // Asks for up to five ads in one request; fewer may arrive.
        nativeAdLoader.loadAds(new AdRequest.Builder().build(), 5);

    }

    public boolean areNativeAdsAvailable() {
        return nativeAds != null && !nativeAds.isEmpty();
    }

    public ArrayList<NativeAd> getListOfNativeAds() {
        // Returns the live list itself, so later loads and destroyNativeAds change what the caller
        // holds.
        return nativeAds;
    }

    @Nullable
    public NativeAd getRandomNativeAd() {
        if (nativeAds != null && !nativeAds.isEmpty()) {
            // Uniform pick in [0, size): with three ads the index is 0, 1 or 2.
            return nativeAds.get(new Random().nextInt(nativeAds.size()));
        }
        return null;
    }

    /**
     * Destroyed ads are taken out of the list, so none is handed out again.
     */
    public void destroyNativeAds() {
        if (nativeAds != null && !nativeAds.isEmpty()) {
            for (int i = 0; i < nativeAds.size(); i++) {
                nativeAds.get(i).destroy();
            }
            nativeAds.clear();
        }
    }


    public void prepareNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView, ImageView ivAppIcon, ViewGroup llMediaContainer, TextView txtTitle, TextView txtInstall, RelativeLayout adBadgeContainer, Activity activity) {
        // Text is filled only when both the view and the ad are present; a missing view is
        // skipped.
        if (txtTitle != null && nativeAd != null) txtTitle.setText(nativeAd.getHeadline());
        if (txtInstall != null && nativeAd != null) txtInstall.setText(nativeAd.getCallToAction());

        // Badge Creation----
        String badgeText = "AD";

        TextView textView = new TextView(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        textView.setLayoutParams(params);
        textView.setText(badgeText);
        // 5 dp converted for this screen, e.g. 10 px at density 2.0.
        int padding = dipToPixels(activity, 5);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTypeface(null, Typeface.BOLD);


        // Background drawable
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // All eight radii are zero, giving square corners.
        drawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 0, 0});
        // Set the color of the badge
        int color = Color.parseColor("#77000000");
        // The parsed ARGB value is a translucent black behind the white badge text.
        drawable.setColor(color);
        adBadgeContainer.setBackground(drawable);
        // Text color
        textView.setTextColor(Color.WHITE);


        // Clear any existing badge and add a new one
        adBadgeContainer.removeAllViews();
        // Removing old children first keeps repeated calls from stacking badges.
        adBadgeContainer.addView(textView);

        // Badge creation end------

        if (!activity.isFinishing()) {
            if (nativeAd != null) {
                if (txtTitle != null) nativeAdView.setHeadlineView(txtTitle);
                if (txtInstall != null) nativeAdView.setCallToActionView(txtInstall);

                if (ivAppIcon != null) nativeAdView.setIconView(ivAppIcon);

                if (llMediaContainer != null) {
                    if (llMediaContainer instanceof MediaView) {
                        nativeAdView.setMediaView((MediaView) llMediaContainer);
                    } else {
                        // A plain container gets a fresh full-size MediaView after its old
                        // children are cleared, so rebinding does not stack media views.
                        MediaView mediaView = new MediaView(activity);
                        RelativeLayout.LayoutParams mediaViewParams = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        );
                        mediaView.setLayoutParams(mediaViewParams);

                        llMediaContainer.removeAllViews();
                        llMediaContainer.addView(mediaView);
                        nativeAdView.setMediaView(mediaView);
                    }
                }
            }
            // Reached even when nativeAd is null, as long as the activity is not finishing.
            nativeAdView.setNativeAd(nativeAd);
        }
    }

    public interface NativeAdListener {
        void onNativeAdLoaded();

        void onNativeAdFailedToLoad(LoadAdError loadAdError);
    }

    public static int dipToPixels(Context context, float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Rounds to the nearest pixel: 5 dp at density 2.75 is 13.75, giving 14.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics));
    }
}
