/*
 * Drives ExplanationActivity under Robolectric and checks the tutorial pager, the banner and the
 * flow that starts at the no-widget dialog under tag "xyz". OK on that dialog requests
 * POST_NOTIFICATIONS. The answer decides whether an alarm to NotificationReceiver is scheduled and
 * whether the first-start flag in "AppPrefs" is written false; an exact-alarm dialog then leads to
 * the system settings. Each test sets its preconditions before building the activity: the stored
 * flag, a granted permission, the exact-alarm allowance or a placed widget.
 * answerNotificationPermission plays the system's reply to the permission request, and idle() runs
 * main-looper work due within 100 ms.
 */
package clockWidget.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import clockWidget.AppProcess;
import clockWidget.R;
import clockWidget.activities.no_widget_dialog.NoWidgetDialog;
import clockWidget.notificationHelpers.NotificationReceiver;
import clockWidget.widgetProvider.WidgetProvider;

import com.google.android.gms.ads.AdView;

/**
 * The tutorial: its five pages, the exit button, the banner, and the no-widget dialog whose OK
 * arms the daily-unlock alarm after the notification permission and offers the exact-alarm
 * settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ExplanationActivityTest {

    private Application app;
    private SharedPreferences prefs;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() throws Exception {
        AppProcess.start();
        app = RuntimeEnvironment.getApplication();
        // The same preferences file the activity writes its first-start flag to, read back by the
        // assertions.
        prefs = app.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Exact alarms start denied so the exact-alarm dialog appears; only the last flag test
        // turns them on, to check that the dialog is skipped.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
    }

    @Test
    public void tutorialPagesAndNoWidgetDialogOkArmsDailyAlarmAndOffersExactAlarmSettings() {
        ExplanationActivity activity = Robolectric.buildActivity(ExplanationActivity.class).setup().get();
        idle();

        // Five phone-maker pages, each with its own layout, and the banner below them
        ViewPager pager = activity.findViewById(R.id.pagerExp);
        String[] titles = {"Samsung", "HTC", "Sony", "Huawei", "Other Android"};
        assertEquals(5, pager.getAdapter().getCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i).toString());
            // Jumping without smooth scroll and then idling lets the pager create the page at i
            // before its view is checked.
            pager.setCurrentItem(i, false);
            idle();
            // instantiateItem hands back the fragment for position i; a null view means that
            // page's layout never got inflated.
            Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            assertNotNull(titles[i], page.getView());
        }
        ViewGroup banner = activity.findViewById(R.id.bannerR);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // No widget is placed: the dialog shows; OK asks for the notification permission
        DialogFragment dialog = noWidgetDialog(activity);
        assertTrue(dialog.getDialog().isShowing());
        dialog.getView().findViewById(R.id.dialog_ok).performClick();
        idle();
        // After OK the dialog fragment is gone from the fragment manager, not only hidden.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("xyz"));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(705, request.requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // Nothing is armed before the permission answer arrives, so arming has to follow the
        // reply.
        assertNull(alarms.getNextScheduledAlarm());

        // The user allows it, as Android reports back
        answerNotificationPermission(activity, true);

        // The daily-unlock alarm goes to NotificationReceiver, once
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(NotificationReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // getBoolean defaults to true here, so false proves the activity itself wrote the flag
        // when arming.
        assertFalse(prefs.getBoolean("key_first_start_for_permission_check", true));

        // Exact alarms are not allowed: the settings are offered
        AlertDialog exact = ShadowAlertDialog.getLatestAlertDialog();
        // getLatestAlertDialog returns the most recently created AlertDialog, which after the
        // answer is the exact-alarm question.
        assertTrue(exact.isShowing());
        assertEquals(app.getString(R.string.permission_set_exact_alarm_title),
                shadowOf(exact).getTitle().toString());
        // The positive button must start the system screen that grants exact alarms.
        exact.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void deniedNotificationsArmNoAlarmAndDecliningSettingsOffersThemAgain() {
        ExplanationActivity activity = Robolectric.buildActivity(ExplanationActivity.class).setup().get();
        idle();
        noWidgetDialog(activity).getView().findViewById(R.id.dialog_ok).performClick();
        idle();
        answerNotificationPermission(activity, false);

        // With the permission denied no alarm is set, and the flag still reads true.
        assertNull(alarms.getNextScheduledAlarm());
        assertTrue(prefs.getBoolean("key_first_start_for_permission_check", true));

        // The exact-alarm question still comes; "No" leads to the denied notice with the settings
        AlertDialog exact = ShadowAlertDialog.getLatestAlertDialog();
        exact.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        AlertDialog denied = ShadowAlertDialog.getLatestAlertDialog();
        // The notice must be a new dialog; a reference equal to the exact-alarm dialog would mean
        // that "No" opened nothing.
        assertTrue(denied != exact && denied.isShowing());
        assertEquals(app.getString(R.string.permission_denied), shadowOf(denied).getTitle().toString());
        denied.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void notificationsAlreadyAllowedArmTheAlarmWithoutAskingAndStillOfferExactAlarmSettings() {
        // Granted before launch, so OK should skip the request entirely.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ExplanationActivity activity = Robolectric.buildActivity(ExplanationActivity.class).setup().get();
        idle();
        noWidgetDialog(activity).getView().findViewById(R.id.dialog_ok).performClick();
        idle();

        // No permission request was made, yet the alarm is still armed on this first start.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNotNull(alarms.getNextScheduledAlarm());
        assertFalse(prefs.getBoolean("key_first_start_for_permission_check", true));
        assertEquals(app.getString(R.string.permission_set_exact_alarm_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void alarmIsArmedOnlyOnFirstStartAndNoSettingsWhenExactAlarmsAllowed() {
        // commit writes synchronously, so the activity already reads false when it is created.
        prefs.edit().putBoolean("key_first_start_for_permission_check", false).commit();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ExplanationActivity activity = Robolectric.buildActivity(ExplanationActivity.class).setup().get();
        idle();
        noWidgetDialog(activity).getView().findViewById(R.id.dialog_ok).performClick();
        idle();
        answerNotificationPermission(activity, true);

        // With the flag false, OK followed by a granted answer arms nothing.
        assertNull(alarms.getNextScheduledAlarm());
        // With exact alarms allowed, no alert dialog is created at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withWidgetPlacedNoDialogAndExitButtonClosesTutorial() {
        // The widget is placed before the activity is built, so the activity finds one when it
        // checks at start.
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetProvider.class, R.layout.design_1_layout_n);
        ExplanationActivity activity = Robolectric.buildActivity(ExplanationActivity.class).setup().get();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("xyz"));

        activity.findViewById(R.id.exit_explanations).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    private static DialogFragment noWidgetDialog(ExplanationActivity activity) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("xyz");
        // An instanceof check fails the test with a message instead of a ClassCastException when
        // the tag holds something else.
        assertTrue(dialog instanceof NoWidgetDialog);
        return (DialogFragment) dialog;
    }

    /** What Android does when the user answers the permission request it was started for. */
    private void answerNotificationPermission(ExplanationActivity activity, boolean granted) {
        // getNextStartedActivity removes the queued intent; the permission request appears as an
        // ACTION_REQUEST_PERMISSIONS intent started for a result.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        String[] permissions = {Manifest.permission.POST_NOTIFICATIONS};
        if (granted) {
            // The shadow's permission state is set to match the reply, so any later permission
            // check agrees with the result delivered.
            shadowOf(app).grantPermissions(permissions);
        } else {
            shadowOf(app).denyPermissions(permissions);
        }
        // The extras use the names the system uses for a permission result; for example,
        // granted=false puts PERMISSION_DENIED (-1) in the single-entry results array.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{granted
                        ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // receiveResult hands the answer to the callback that started this request, as the system
        // does.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
        idle();
    }

    private static void idle() {
        // Advances the main looper's clock by 100 ms and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
