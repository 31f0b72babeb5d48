/*
 * Shows a tutorial screen of tabbed pages with an optional banner, then leads the user through
 * enabling daily notifications and exact alarms. onCreate builds the screen and, when
 * StartActivity reports no active widget, shows a NoWidgetDialog; a fragment result under the key
 * "NoWidgetOnScreenRequest" starts the permission chain. On SDK 33 or higher the notification
 * permission is checked or requested first, and both its immediate branch and its result callback
 * go on to activateDailyNotifications and then checkSetExactPermission; below 33 those two run
 * directly. A shared preference flag makes the alarm start only once, and missing exact-alarm
 * access leads to a settings dialog with a follow-up dialog if the user declines.
 */
package clockWidget.activities;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerTabStrip;
import androidx.viewpager.widget.ViewPager;

import clockWidget.R;
import clockWidget.activities.no_widget_dialog.NoWidgetDialog;
import clockWidget.adapters.TutorialPagerAdapter;
import clockWidget.adsHelpers.BannerManager;
import clockWidget.graphicFactory.WidgetGraphicFactory;
import clockWidget.notificationHelpers.NotificationSetterService;

public class ExplanationActivity extends FragmentActivity {
    AlertDialog noWidgetDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_explanation);
        Log.v("ACTIVITY_TEST", "ExplanationActivity.java");

        // The banner is loaded only when the bannerTutorialScreenEnabled resource is true, so ads
        // for this screen can be switched off per build without code changes.
        initAdMobSDK();
        adjustTitleSize();
        updateTabs();

        // The fragment result listener below is registered whether or not the dialog is shown, but
        // it fires only when a result arrives under that key.
        boolean widgetOnScreen = StartActivity.isWidgetActive(getApplicationContext());

        if (!widgetOnScreen) {
            openNoWidgetDialog();
        }

        //listener to get the result from the dialog
        getSupportFragmentManager().setFragmentResultListener("NoWidgetOnScreenRequest", this,
                (requestKey, result) -> {
                    // Both branches end in the same two steps; on SDK 33 or higher they are
                    // deferred until the notification permission state is known.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        checkNotificationPermissionForAndroid13();
                    } else {
                        activateDailyNotifications();
                        checkSetExactPermission(this);
                    }
                });
    }

    private void initAdMobSDK() {
        boolean showAds = getResources().getBoolean(R.bool.bannerTutorialScreenEnabled);
        if (showAds) {
            BannerManager.loadBanner(this,
                    getString(R.string.adMob_banner_id),
                    findViewById(R.id.bannerR)
            );
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        //close the dialog when the activity is paused
        if (noWidgetDialog != null && noWidgetDialog.isShowing()) {
            noWidgetDialog.dismiss();
        }
    }

    private void adjustTitleSize() {
        //Berechnung der max. Schriftgroesse fuer den TitleTextView
        TextView textView = findViewById(R.id.title_explanations);
        String textOnTextView = textView.getText().toString();
        TextPaint textPaint = textView.getPaint();
        // The title's own text and paint are measured, so the computed size matches its real
        // typeface; the screen width is given for both width arguments.
        float size = WidgetGraphicFactory.findMaxFontSizeToFitWidth(
                textOnTextView,
                WidgetGraphicFactory.getScreenWidth(),
                WidgetGraphicFactory.getScreenWidth(),
                textPaint
        );

        // adjust TextSize
        textView.setTextSize(size / WidgetGraphicFactory.getScale());
    }

    private void updateTabs() {
        //Hinzufuegen eines Pagers
        TutorialPagerAdapter mAdapterExp = new TutorialPagerAdapter(getSupportFragmentManager(), this);
        ViewPager mViewPagerExp = findViewById(R.id.pagerExp);

        // The adapter must be set before setCurrentItem below, since the pager has no pages to
        // select until then.
        mViewPagerExp.setAdapter(mAdapterExp);

        //TABS
        PagerTabStrip pagerTabStrip_exp = findViewById(R.id.pager_title_strip_exp);
        pagerTabStrip_exp.setTabIndicatorColor(getResources().getColor(R.color.tab_indicator_color));
        pagerTabStrip_exp.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
        pagerTabStrip_exp.setNonPrimaryAlpha(.5f);

        //richtige tabs beim start anwaehlen (falls manche Smartphones spezielle Einstellungen brauchen wie HTC)
        if (Build.MANUFACTURER.equalsIgnoreCase("htc")) {
            mViewPagerExp.setCurrentItem(TutorialPagerAdapter.TAB_POSITION_HTC);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
            mViewPagerExp.setCurrentItem(TutorialPagerAdapter.TAB_POSITION_HUAWEI);
        } else if (Build.MANUFACTURER.equalsIgnoreCase("sony")) {
            mViewPagerExp.setCurrentItem(TutorialPagerAdapter.TAB_POSITION_SONY);
        } else {
            mViewPagerExp.setCurrentItem(TutorialPagerAdapter.TAB_POSITION_SAMSUNG);
        }

        // The exit button reuses back navigation, so it behaves like the system back key.
        findViewById(R.id.exit_explanations).setOnClickListener(v -> onBackPressed());
    }

    private void openNoWidgetDialog() {
        NoWidgetDialog noWidgetOnScreen = new NoWidgetDialog();

        // Removing any fragment already tagged "xyz" in the same transaction keeps two copies of
        // the dialog from stacking up.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Remove a previously shown dialog before showing the new one.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("xyz");
        if (prev != null) {
            transaction.remove(prev);
        }
        // Putting the transaction on the back stack lets a back press pop the dialog instead of
        // leaving the activity.
        transaction.addToBackStack(null);

        // show(transaction, tag) adds the fragment under the same tag looked up above and commits
        // the transaction.
        noWidgetOnScreen.show(transaction, "xyz");
    }

    private void checkNotificationPermissionForAndroid13() {
        // When the permission is missing but a rationale is due, no request is made: notifications
        // are not activated, yet the exact-alarm check still runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // A request is only made while the permission is missing and no rationale is due.
            // Otherwise the current state is handled at once, as onRequestPermissionsResult does.
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED
                    && !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {

                // The request code is matched in onRequestPermissionsResult to tell this request
                // from others.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        705);
            } else {
                if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                        == PackageManager.PERMISSION_GRANTED) {
                    activateDailyNotifications();
                }
                checkSetExactPermission(this);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The live permission is read below instead of grantResults, so a cancelled request with
        // empty arrays is handled like a denial.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && requestCode == 705) {

            if (ActivityCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED) {
                activateDailyNotifications();
            }

            // The exact-alarm check runs whether or not notifications were granted.
            checkSetExactPermission(this);
        }
    }

    private void activateDailyNotifications() {
        Context context = getApplicationContext();
        // A missing flag reads as true, so the very first call starts the alarm.
        boolean firstStart = context.getSharedPreferences("AppPrefs", MODE_PRIVATE)
                .getBoolean("key_first_start_for_permission_check", true);
        //only set notifications if it is the first app start
        if (firstStart) {
            NotificationSetterService service = new NotificationSetterService();
            service.startAlarm(context);

            // Clearing the flag after the alarm starts means later calls from either permission
            // path do nothing while the stored preference stays false; apply writes it in the
            // background.
            context.getSharedPreferences("AppPrefs", MODE_PRIVATE)
                    .edit().putBoolean("key_first_start_for_permission_check", false).apply();
        }
    }

    // Asks for the exact alarm permission on SDK 31 or higher if it is not granted.
    //      params: context - activity context
    private void checkSetExactPermission(Context context) {
        // canScheduleExactAlarms exists only from SDK 31 (S), so older versions skip the check
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            if (alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
                //send user to the device's settings
                showExactAlarmPermissionDialog(context);
            }
        }
    }

    // Displays a dialog that allows the user to send the app to the device's alarms & reminders
    // settings, or exit the dialog, from inside the app.
    //      params: context - activity context
    private static void showExactAlarmPermissionDialog(Context context) {
        // The builder takes the passed context, which must be an activity context for the dialog
        // to show; the method is static and uses only that context.
        AlertDialog.Builder permissionDialog = new AlertDialog.Builder(context);

        permissionDialog.setTitle(context.getString(R.string.permission_set_exact_alarm_title));
        permissionDialog.setMessage(context.getString(R.string.permission_set_exact_alarm_text));
        permissionDialog.setPositiveButton(context.getString(R.string.goToSettings),
                (dialog, which) ->
                    // Send user to the device's Settings screen for alarms & reminders
                    // so user can grant SCHEDULE_EXACT_ALARM permission.
                    context.startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
        );
        // Declining does not end the flow but opens a second dialog explaining the refusal and
        // offering the settings screen again.
        permissionDialog.setNegativeButton(context.getString(R.string.no),
                (dialog, id) -> showExactAlarmPermissionDeniedDialog(context)
        );
        permissionDialog.show();
    }

    private static void showExactAlarmPermissionDeniedDialog(Context context) {
        AlertDialog.Builder permissionDeniedDialog = new AlertDialog.Builder(context);

        permissionDeniedDialog.setTitle(context.getString(R.string.permission_denied));
        permissionDeniedDialog.setMessage(context.getString(R.string.permission_set_exact_alarm_denied_text));
        permissionDeniedDialog.setPositiveButton(context.getString(R.string.goToSettings),
                (dialog, which) -> {
                    // Sends user to the device's settings screen for alarms & reminders.
                    context.startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM));
                });
        // A null listener means this No button just dismisses the dialog, ending the prompts until
        // the chain runs again.
        permissionDeniedDialog.setNegativeButton(context.getString(R.string.no), null);
        permissionDeniedDialog.show();
    }
}
