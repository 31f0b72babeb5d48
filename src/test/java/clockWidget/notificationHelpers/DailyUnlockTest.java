/*
 * Checks the daily skin-unlock alarm under Robolectric. NotificationSetterService.startAlarm arms
 * an AlarmManager alarm aimed at NotificationReceiver and stores its trigger time under
 * "NextNotificationTime" in the "AppPrefs" preferences. Firing that alarm unlocks the next locked
 * skin. It then posts a notification, or shows a dialog when StartActivity is open, and re-arms
 * for the next day. The tests share the app's AlarmManager and preferences. fireWhenDue rewrites
 * the stored time to now before firing, reboot cancels alarms and replays BOOT_COMPLETED, and
 * tearDown undoes the time-zone shifts one test uses to walk through all 24 hours.
 */
package clockWidget.notificationHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import clockWidget.AppProcess;
import clockWidget.R;
import clockWidget.activities.StartActivity;
import clockWidget.skinHelper.LordOfTheSkins;

/** The daily alarm unlocks the next skin; NotificationSetterService's alarm times. */
@RunWith(RobolectricTestRunner.class)
public class DailyUnlockTest {

    /**
     * Milliseconds, the unit of every trigger time and alarm window compared below.
     */
    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;

    private Application app;
    private AlarmManager alarmManager;
    private SharedPreferences prefs;
    /**
     * Kept so tearDown can restore it; without that, the zones set by the hour-by-hour test would
     * leak into later tests.
     */
    private TimeZone defaultZone;

    @Before
    public void setUp() throws Exception {
        AppProcess.start();
        app = RuntimeEnvironment.getApplication();
        alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The same preferences file the service writes its next trigger time to, as the tests
        // check by reading it back.
        prefs = app.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        defaultZone = TimeZone.getDefault();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(defaultZone);
    }

    @Test
    public void alarmUnlocksTheNextSkinPostsANotificationAndRearmsForTomorrow() {
        new NotificationSetterService().startAlarm(app);
        fireWhenDue(unlockAlarms().get(0));

        // A fresh install has skins 1 to 4 unlocked, so the first firing unlocks skin 5.
        assertTrue(storedUnlockedSkins().contains("5"));
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.notification_from_backgrounds),
                posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Daily: the next one comes tomorrow between 10:00 and 19:59
        assertEquals(1, unlockAlarms().size());
        // Measured from the current time, since firing happens now rather than at the stored
        // trigger time.
        assertLandsTomorrowBetween10And20(unlockAlarms().get(0).getTriggerAtMs(), System.currentTimeMillis());
    }

    @Test
    public void withStartActivityOpenItsDialogShowsAndTheGridRefreshes() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Twenty rounds of 250 ms give the main looper 5 s of simulated time, and the short real
        // sleeps let other threads run between rounds.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(20);
        }
        // The Backgrounds tab is open; skin 5 (the first locked one) is scrolled into view
        RecyclerView grid = activity.findViewById(R.id.items_recycler_view);
        // findViewWithTag compares tags with equals, so the row must carry Integer 5 as its tag,
        // and it only exists once the idle below has laid the row out.
        grid.scrollToPosition(5);
        shadowOf(Looper.getMainLooper()).idle();
        View lock = grid.findViewWithTag(5).findViewById(R.id.bg_item_lock_image);
        assertEquals(View.VISIBLE, lock.getVisibility());

        new NotificationSetterService().startAlarm(app);
        fireWhenDue(unlockAlarms().get(0));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.alert_text_new_skin_unlocked),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Looked up again after the alarm, because the grid's refresh can rebind or replace the
        // row's views.
        lock = grid.findViewWithTag(5).findViewById(R.id.bg_item_lock_image);
        assertEquals(View.INVISIBLE, lock.getVisibility());
        // When the dialog is shown, no notification is posted.
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().isEmpty());
        assertEquals(1, unlockAlarms().size());
    }

    @Test
    public void bootRearmsTheAlarmAtItsStoredTimeOnlyWhileSkinsStayLocked() {
        // The first alarm's time is read back so the reboot can be checked against it rather than
        // against a newly computed time.
        new NotificationSetterService().startAlarm(app);
        long stored = prefs.getLong("NextNotificationTime", 0);
        reboot();
        assertEquals(1, unlockAlarms().size());
        assertEquals(stored, unlockAlarms().get(0).getTriggerAtMs());

        // Skins 5 to 9 unlocked: the alarm unlocks the last one and is not re-armed
        LordOfTheSkins lord = LordOfTheSkins.getInstance(app);
        // Unlocking 5 to 9 directly leaves only skin 10 locked, so the next firing uses up the
        // last locked skin.
        for (int skin = 5; skin <= 9; skin++) {
            lord.setOrderNumOfSkinToUnlock(skin);
            lord.unlockSkin();
        }
        fireWhenDue(unlockAlarms().get(0));
        assertTrue(storedUnlockedSkins().contains("10"));
        // With nothing left locked, the receiver does not re-arm, and a reboot does not arm
        // anything either.
        assertTrue(unlockAlarms().isEmpty());
        reboot();
        assertTrue(unlockAlarms().isEmpty());

        // A late alarm with nothing left to unlock posts nothing
        app.sendBroadcast(new Intent(app.getPackageName() + NotificationSetterService.ACTION_SHOW_NOTIFICATION_SUFFIX)
                .setClass(app, NotificationReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        // Still 1: the only notification is the one from unlocking skin 10, so the late broadcast
        // added none.
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().size());
        assertTrue(unlockAlarms().isEmpty());
    }

    @Test
    public void firstAlarmLandsTomorrowBetween10And20WhateverTheHourOfDay() {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        for (int hour = 0; hour < 24; hour++) {
            // The clock can't be set here: the time zone moves the hour of day instead
            TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT+%02d:00", (hour - utcHour + 24) % 24)));
            // Without a stored time, startAlarm has to compute a fresh one instead of keeping the
            // previous round's.
            prefs.edit().remove("NextNotificationTime").commit();
            long before = System.currentTimeMillis();
            new NotificationSetterService().startAlarm(app);
            long after = System.currentTimeMillis();

            ScheduledAlarm alarm = unlockAlarms().get(0);
            assertEquals(alarm.getTriggerAtMs(), prefs.getLong("NextNotificationTime", 0));
            // The alarm is set with a 15-minute delivery window.
            assertEquals(15 * MINUTE, alarm.getWindowLengthMs());
            // Whole hours from now
            assertTrue((alarm.getTriggerAtMs() - before) % HOUR <= after - before);
            assertLandsTomorrowBetween10And20(alarm.getTriggerAtMs(), before);
        }
    }

    @Test
    public void storedTimeIsKeptUnlessItIsLessThanFiveMinutesAway() {
        // Each row holds the stored offset from now, then the trigger offset startAlarm is
        // expected to use.
        long[][] storedAndExpectedFromNow = {
                {-HOUR, 5 * MINUTE},        // passed while the phone was off
                {2 * MINUTE, 5 * MINUTE},   // too close
                {HOUR, HOUR},               // kept
        };
        for (long[] c : storedAndExpectedFromNow) {
            long now = System.currentTimeMillis();
            prefs.edit().putLong("NextNotificationTime", now + c[0]).commit();
            new NotificationSetterService().startAlarm(app);
            long trigger = unlockAlarms().get(0).getTriggerAtMs();
            // The service reads the clock between the two reads here, so a 5-minute target falls
            // between now + 5 min and the later time + 5 min. For the -HOUR row, the past time is
            // replaced by the service's own now plus 5 minutes.
            assertTrue(c[0] + " -> " + (trigger - now),
                    trigger - now >= c[1] && trigger - System.currentTimeMillis() <= c[1]);
            // A replaced time is written back, so a later boot re-arms at the same moment.
            assertEquals(trigger, prefs.getLong("NextNotificationTime", 0));
        }
    }

    /**
     * Android fires the alarm once its time has come. The clock can't be moved here, so the
     * stored target is moved back by the wait instead: it is due now.
     */
    private void fireWhenDue(ScheduledAlarm alarm) {
        prefs.edit().putLong("NextNotificationTime", System.currentTimeMillis()).commit();
        shadowOf(alarmManager).fireAlarm(alarm);
        // Idling runs the broadcast sent by the alarm's PendingIntent, so the receiver's work is
        // finished before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A restart drops every alarm, then sends BOOT_COMPLETED. */
    private void reboot() {
        new NotificationSetterService().stopAlarm(app);
        // The intent names no component, so it reaches whichever receivers are registered for that
        // action.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Set<String> storedUnlockedSkins() {
        // Skin numbers stored as strings, or null if nothing was ever stored.
        return prefs.getStringSet(app.getString(R.string.key_UnlockedSkins), null);
    }

    /** The pending alarms that deliver to NotificationReceiver. */
    private List<ScheduledAlarm> unlockAlarms() {
        List<ScheduledAlarm> found = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            // Alarms whose intent names no component, or names another class, are left out.
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent() != null
                    && NotificationReceiver.class.getName().equals(intent.getComponent().getClassName())) {
                found.add(alarm);
            }
        }
        return found;
    }

    private static void assertLandsTomorrowBetween10And20(long trigger, long now) {
        // Both calendars use the default zone, so the day and hour checked follow whatever zone
        // the caller set.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.setTimeInMillis(now);
        tomorrow.add(Calendar.DATE, 1);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(trigger);
        String when = at.getTime() + " in " + TimeZone.getDefault().getID();
        // Only the day of the year is compared, so a trigger on the right date is accepted even
        // when tomorrow falls in the next year.
        assertEquals(when, tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        // The hour must fall in 10 to 19 inclusive.
        assertTrue(when, at.get(Calendar.HOUR_OF_DAY) >= 10 && at.get(Calendar.HOUR_OF_DAY) < 20);
    }
}
