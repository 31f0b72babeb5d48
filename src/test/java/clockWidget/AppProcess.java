/*
 * Reflection reaches the static fields by name. If a listed field is renamed or removed, start()
 * throws NoSuchFieldException and the test fails before it runs. start() reads the package info of
 * the current Robolectric application, so it must run after that application exists.
 */
package clockWidget;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import clockWidget.activities.StartActivity;
import clockWidget.adsHelpers.AppOpenManager;
import clockWidget.adsHelpers.NativeAdsManager;
import clockWidget.adsHelpers.VideoRewardManager;
import clockWidget.fragments.TimeSettingsSectionFragment;
import clockWidget.shareHelpers.ShareManager;
import clockWidget.skinHelper.LordOfTheSkins;
import clockWidget.weatherSupportHelpers.WeatherAsyncTaskHelper;
import clockWidget.weatherSupportHelpers.WeatherHttpClient;
import clockWidget.widgetProvider.WidgetProvider;

/**
 * What a new process of the app starts with, for each test: Robolectric gives every test a new
 * application but keeps the static fields from the test before, so the app's and its libraries'
 * singletons and static flags are emptied here, and the manifest's content providers are created.
 */
public final class AppProcess {

    private AppProcess() {
    }

    /**
     * The AppInitializer and WorkManagerImpl instances are cleared before installProviders. This
     * way the provider that androidx.startup registers builds its instances again for this test
     * instead of finding the previous test's.
     */
    public static void start() throws Exception {
        set(LordOfTheSkins.class, "ourInstance", null);
        set(NativeAdsManager.class, "INSTANCE", null);
        set(VideoRewardManager.class, "INSTANCE", null);
        set(ShareManager.class, "INSTANCE", null);
        set(WidgetProvider.class, "instance", null);
        set(StartActivity.class, "isActiveInstance", false);
        set(TimeSettingsSectionFragment.class, "oneDialogActive", false);
        set(WeatherAsyncTaskHelper.class, "isAsyncTaskAlreadyStarted", false);
        set(WeatherAsyncTaskHelper.class, "lastStartTime", 0L);
        set(WeatherAsyncTaskHelper.class, "taskInstance", null);
        set(WeatherAsyncTaskHelper.class, "shouldClearWeatherInfo", false);
        set(WeatherAsyncTaskHelper.class, "searchString", null);
        set(WeatherHttpClient.class, "isServerAvailable", false);
        set(WeatherHttpClient.class, "lastServerAvailabilityCheckTime", 0L);
        // This field is reachable from this package, so it is assigned directly without
        // reflection.
        AppOpenManager.isShowingAd = false;
        set(LocalBroadcastManager.class, "mInstance", null);
        set(WorkManagerImpl.class, "sDefaultInstance", null);
        set(WorkManagerImpl.class, "sDelegatedInstance", null);
        set(AppInitializer.class, "sInstance", null);
        installProviders();
    }

    /** Robolectric leaves out the providers; androidx.startup's initializes WorkManager. */
    @SuppressWarnings("unchecked")
    private static void installProviders() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The providers come from the manifest that Robolectric parsed, so the list is the same
        // for every test.
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            // Each provider class is loaded by its manifest name and created with its declared
            // authority. The unchecked cast is accepted because manifest providers extend
            // ContentProvider.
            Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(provider.name), provider.authority);
        }
    }

    /**
     * The null target only works for static fields, and setAccessible opens private ones.
     * Field.set unboxes and widens the value, so false and 0L fit boolean and long fields.
     */
    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
