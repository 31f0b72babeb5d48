/*
 * Application entry point that initializes the Mobile Ads SDK and the widget graphic factory, then
 * publishes one AppOpenManager through a static field.
 */
package clockWidget;

import androidx.multidex.MultiDexApplication;

import clockWidget.adsHelpers.AppOpenManager;
import clockWidget.graphicFactory.WidgetGraphicFactory;

import com.google.android.gms.ads.MobileAds;

public class UIApplication extends MultiDexApplication {

    /**
     * Null until onCreate runs, because it is assigned only there.
     */
    public static AppOpenManager appOpenManager;
    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this);
        WidgetGraphicFactory.init(this);

        appOpenManager = new AppOpenManager(this);
    }
}
