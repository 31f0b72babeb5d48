package clockWidget.widgetProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import clockWidget.AppProcess;
import clockWidget.R;
import clockWidget.activities.StartActivity;
import clockWidget.graphicFactory.WidgetGraphicFactory;
import clockWidget.updateWidgetByTickHelpers.TimeTickReceiver;
import clockWidget.updateWidgetByTickHelpers.TimeTickService;

/** The home-screen widget, its redraws and its minute tick alarm. */
@RunWith(RobolectricTestRunner.class)
public class WidgetProviderTest {

    private Application app;
    private AppWidgetManager widgets;
    private AlarmManager alarmManager;

    @Before
    public void setUp() throws Exception {
        AppProcess.start();
        app = RuntimeEnvironment.getApplication();
        widgets = AppWidgetManager.getInstance(app);
        alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    @Test
    public void placedWidgetShowsTheClockBitmapAndATapOpensStartActivity() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        int widgetId = shadowOf(widgets).createWidget(WidgetProvider.class, R.layout.design_1_layout_n);
        ImageView bg = widgetBg(widgetId);
        // onUpdate enqueues UpdateWorker, which draws and arms the minute tick
        waitForRedraw(bg);
        assertTrue(bitmapOf(bg).sameAs(WidgetGraphicFactory.getFinalBG(app)));
        assertEquals(1, tickAlarms().size());
        // UpdateWorker stays scheduled to redraw it every hour
        WorkInfo work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("APP_WIDGET_UPDATE_WORK").get().get(0);
        WorkSpec spec = Executors.newSingleThreadExecutor().submit(() -> WorkManagerImpl.getInstance(app)
                .getWorkDatabase().workSpecDao().getWorkSpec(work.getId().toString())).get();
        assertEquals(UpdateWorker.class.getName(), spec.workerClassName);
        assertEquals(TimeUnit.HOURS.toMillis(1), spec.intervalDuration);

        shadowOf(widgets).getViewFor(widgetId).findViewById(R.id.widget_home).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(StartActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void minuteTickRedrawsTheWidgetAndArmsTheNextTick() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        int widgetId = shadowOf(widgets).createWidget(WidgetProvider.class, R.layout.design_1_layout_n);
        ImageView bg = widgetBg(widgetId);
        waitForRedraw(bg);

        bg.setImageDrawable(null);
        shadowOf(alarmManager).fireAlarm(tickAlarms().get(0));
        waitForRedraw(bg);
        assertEquals(1, tickAlarms().size());
    }

    @Test
    public void bootTimeAndTimeZoneChangesRearmTheTickWhileAWidgetIsPlaced() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // No widget placed: nothing to tick for
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tickAlarms().isEmpty());

        int widgetId = shadowOf(widgets).createWidget(WidgetProvider.class, R.layout.design_1_layout_n);
        ImageView bg = widgetBg(widgetId);
        waitForRedraw(bg);
        for (String action : new String[] {Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_TIME_CHANGED,
                Intent.ACTION_TIMEZONE_CHANGED}) {
            // The system drops the pending alarm on these events
            new TimeTickService().stopTimeTickAlarm(app);
            bg.setImageDrawable(null);
            app.sendBroadcast(new Intent(action));
            waitForRedraw(bg);
            assertEquals(action, 1, tickAlarms().size());
        }
    }

    @Test
    public void withoutExactAlarmPermissionTheWidgetShowsTheTapPromptUntilGranted() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        int widgetId = shadowOf(widgets).createWidget(WidgetProvider.class, R.layout.design_1_layout_n);
        ImageView bg = widgetBg(widgetId);
        waitForRedraw(bg);
        Bitmap prompt = BitmapFactory.decodeResource(app.getResources(), R.drawable.click_hand);
        assertTrue(bitmapOf(bg).sameAs(prompt));
        assertTrue(tickAlarms().isEmpty());

        // The user grants it in the settings; the system tells the widget
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        bg.setImageDrawable(null);
        app.sendBroadcast(new Intent(AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED));
        waitForRedraw(bg);
        assertTrue(bitmapOf(bg).sameAs(WidgetGraphicFactory.getFinalBG(app)));
        assertEquals(1, tickAlarms().size());
    }

    @Test
    public void tickAlarmAimsAtTheNextMinuteExactlyOnlyWithPermission() {
        for (boolean exact : new boolean[] {true, false}) {
            ShadowAlarmManager.setCanScheduleExactAlarms(exact);
            long before = System.currentTimeMillis();
            new TimeTickService().startTimeTickAlarm(app);
            long after = System.currentTimeMillis();
            ScheduledAlarm tick = tickAlarms().get(0);
            new TimeTickService().stopTimeTickAlarm(app);

            assertEquals(AlarmManager.RTC_WAKEUP, tick.getType());
            assertTrue(tick.getTriggerAtMs() > before && tick.getTriggerAtMs() <= after + 60_000);
            // On the minute; milliseconds are not removed, so up to one second past it
            assertTrue(tick.getTriggerAtMs() % 60_000 < 1000 + (after - before));
            assertEquals(exact ? 0 : 15 * 60_000, tick.getWindowLengthMs());
            assertTrue(tickAlarms().isEmpty());
        }
    }

    private ImageView widgetBg(int widgetId) {
        return shadowOf(widgets).getViewFor(widgetId).findViewById(R.id.bgID);
    }

    /** The pending alarms that deliver to TimeTickReceiver. */
    private List<ScheduledAlarm> tickAlarms() {
        List<ScheduledAlarm> ticks = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent() != null
                    && TimeTickReceiver.class.getName().equals(intent.getComponent().getClassName())) {
                ticks.add(alarm);
            }
        }
        return ticks;
    }

    /**
     * A new process starts without WorkManager: its singletons (and androidx.startup's) would
     * otherwise keep the previous test's application, whose work never runs.
     */
    private static Bitmap bitmapOf(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * UpdateWorker runs on WorkManager's threads: waits, idling the main looper, until it has
     * drawn the widget and finished (its periodic work is back to ENQUEUED).
     */
    private void waitForRedraw(ImageView bg) throws Exception {
        WorkManager workManager = WorkManager.getInstance(app);
        long end = System.currentTimeMillis() + 20_000;
        while (bg.getDrawable() == null || !isEnqueued(workManager)) {
            if (System.currentTimeMillis() > end) {
                fail("widget not redrawn");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static boolean isEnqueued(WorkManager workManager) throws Exception {
        List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork("APP_WIDGET_UPDATE_WORK").get();
        boolean enqueued = false;
        for (WorkInfo info : infos) {
            if (info.getState() == WorkInfo.State.RUNNING) {
                return false;
            }
            enqueued |= info.getState() == WorkInfo.State.ENQUEUED;
        }
        return enqueued;
    }
}
