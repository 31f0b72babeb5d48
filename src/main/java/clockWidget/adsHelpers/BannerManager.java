/*
 * Builds an anchored adaptive AdMob banner sized to the screen width and adds it to a given
 * container; getAdSize turns the display width into density-independent pixels for loadBanner.
 */
package clockWidget.adsHelpers;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerManager {


    private static AdSize getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Example: 1080 px at density 2.75 gives 392.7, which the cast truncates to 392 dp.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getPortraitAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    public static void loadBanner(Activity activity, String adId,RelativeLayout bannerContainer) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(adId);
        // Unit id and size are both set before loadAd, which needs them in place.
        adView.setAdSize(getAdSize(activity));
        adView.loadAd(new AdRequest.Builder().build());
        bannerContainer.addView(adView);
    }

}
