/*
 * Android app widget provider for the clock. System broadcasts and widget lifecycle callbacks feed
 * into two paths. One schedules the hourly UpdateWorker through WorkManager. The other,
 * updateThisAppWidget, builds the RemoteViews, may start a weather refresh and restarts the
 * per-tick alarm in TimeTickService. Both read the same "AppPrefs" shared preferences. The static
 * instance field links the system-created provider object to the weather helper, whose finish
 * callback runs updateThisAppWidget again.
 */
package clockWidget.widgetProvider;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import clockWidget.R;
import clockWidget.activities.StartActivity;
import clockWidget.graphicFactory.WidgetGraphicFactory;
import clockWidget.updateWidgetByTickHelpers.TimeTickService;
import clockWidget.weatherSupportHelpers.WeatherAsyncTaskHelper;

import java.util.concurrent.TimeUnit;

public class WidgetProvider extends AppWidgetProvider implements WeatherAsyncTaskHelper.RefreshInterface {

	private static final String LOG_TAG = "DigiClockWeathWidg";

	/**
	 * Holds the provider object from the latest onEnabled, onUpdate or onDisabled call. It is
	 * passed to WeatherAsyncTaskHelper as the RefreshInterface callback.
	 */
	private static WidgetProvider instance = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		// The superclass call goes first, so widget broadcasts still reach onUpdate, onEnabled and
		// onDisabled before the checks below.
		super.onReceive(context, intent);
		if (
				Intent.ACTION_BOOT_COMPLETED.equalsIgnoreCase(intent.getAction()) ||
				Intent.ACTION_TIME_CHANGED.equalsIgnoreCase(intent.getAction()) ||
				Intent.ACTION_TIMEZONE_CHANGED.equalsIgnoreCase(intent.getAction()) ||
						AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED.equalsIgnoreCase(intent.getAction())
		) {
			// The alarm is stopped before any restart so only one tick alarm stays active. If no
			// widgets remain, it is left stopped.
			TimeTickService timeTickService = new TimeTickService();
			timeTickService.stopTimeTickAlarm(context);
			if (WidgetProvider.getAllWidgetIds(context).length > 0) {
				timeTickService.startTimeTickAlarm(context);
				WidgetProvider.triggerAppWidgetUpdate(context);
			}
		}
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		instance = this;
	}
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		instance = this;
		WidgetProvider.triggerAppWidgetUpdate(context);
	}
	
	@Override
	public void onDisabled(Context context) { //Poslednji widget uklonjen sa hoste
		super.onDisabled(context);
		instance = this;
		// With the last widget gone, nothing needs the per-tick alarm, so it is stopped. The
		// WorkManager job is not cancelled here.
		TimeTickService timeTickService = new TimeTickService();
		timeTickService.stopTimeTickAlarm(context);
	}
	
	/**
	 * Schedules the periodic redraw rather than drawing directly. The first run of the worker does
	 * the actual drawing.
	 */
	public static void triggerAppWidgetUpdate(Context context) {
		
		WidgetGraphicFactory.init(context);
		
		// The period is in hours. One hour is also the shortest period WorkManager accepts, about
		// 15 minutes.
		int normalUpdateInterval = 1;
		
		PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(UpdateWorker.class, normalUpdateInterval, TimeUnit.HOURS)
				.addTag("UPDATE_WORKER_TAG")
				.build();
		
		WorkManager workManager = WorkManager.getInstance(context);
		
		// The REPLACE policy on the fixed unique name drops any earlier schedule. Repeated calls
		// from onUpdate and onReceive therefore leave exactly one periodic job.
		workManager.enqueueUniquePeriodicWork("APP_WIDGET_UPDATE_WORK", ExistingPeriodicWorkPolicy.REPLACE, workRequest);
	}
	
	public static int[] getAllWidgetIds (Context context) {
		ComponentName thisWidget = new ComponentName(context, WidgetProvider.class);
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
		return appWidgetManager.getAppWidgetIds(thisWidget);
	}
	/**
	 * Redraws every instance of this widget with one RemoteViews, then resets the tick alarm.
	 * Callers include UpdateWorker, OnRefreshFinish and possibly TimeTickService.
	 */
	public static void updateThisAppWidget(final Context context) {
		
		ComponentName thisWidget = new ComponentName(context, WidgetProvider.class);
		int[] allWidgetIds = getAllWidgetIds(context);
		if (allWidgetIds.length > 0) {
			
			SharedPreferences prefs = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
			
			// The weather fetch runs only when online, when a positive LocationID is stored and
			// when the refresh interval has passed. It runs asynchronously, and the redraw below
			// goes on with whatever data is already there.
			if (StartActivity.isOnline(context) && prefs.getInt("LocationID", -1) > 0 && WidgetProvider.isWeatherUpdateNeeded(context))
				new WeatherAsyncTaskHelper(context, instance);
			
			// The background bitmap is rebuilt before it is read into the views.
			WidgetGraphicFactory.recreateFinalBG(context);
			
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.design_1_layout_n);
			
			// Set the BGs
			remoteViews.setImageViewBitmap(R.id.bgID, WidgetGraphicFactory.getFinalBG(context.getApplicationContext()));

			// Register an onClickListener
			Intent i = new Intent(context.getApplicationContext(), StartActivity.class);
			i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Uses the intent's own URI form as its data. Intents that differ only in extras then
			// still differ under Intent.filterEquals when the PendingIntent is looked up.
			i.setData(Uri.parse(i.toUri(Intent.URI_INTENT_SCHEME)));
			PendingIntent pi;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				pi = PendingIntent.getActivity(context.getApplicationContext(), 0, i, PendingIntent.FLAG_IMMUTABLE);
			else
				pi = PendingIntent.getActivity(context.getApplicationContext(), 0, i, PendingIntent.FLAG_MUTABLE);

			//Setovati subView a ne ceo widget
			remoteViews.setOnClickPendingIntent(R.id.widget_home, pi);

			// Instruct the widget manager to update the widget
			AppWidgetManager.getInstance(context).updateAppWidget(thisWidget, remoteViews);
			
		}

		TimeTickService timeTickService = new TimeTickService();
		timeTickService.stopTimeTickAlarm(context);
		// When widgets are present the tick alarm is restarted after being stopped. When there are
		// none it stays stopped.
		if (allWidgetIds.length > 0)
			timeTickService.startTimeTickAlarm(context);
		
	}

	// Shows a tap prompt on the widget when exact alarms are not allowed
	public static void noExactAlarmPermission(Context context) {
		Log.i("Proba", "Usao u WidgetProvider, noExactAlarmPermission()");

		// Draws a static hand image instead of the clock. The tap opens StartActivity, where the
		// permission can be dealt with.
		ComponentName thisWidget = new ComponentName(context, WidgetProvider.class);
		if (WidgetProvider.getAllWidgetIds(context).length > 0) {

			RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.design_1_layout_n);

			// Set the BGs
			remoteViews.setImageViewResource(R.id.bgID, R.drawable.click_hand);

			Intent i = new Intent(context, StartActivity.class);
			i.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 1);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setData(Uri.parse(i.toUri(Intent.URI_INTENT_SCHEME)));
			PendingIntent pi;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				pi = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_IMMUTABLE);
			else
				pi = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_MUTABLE);

			//Setovati subView a ne ceo widget
			remoteViews.setOnClickPendingIntent(R.id.widget_home, pi);

			// Instruct the widget manager to update the widget
			AppWidgetManager.getInstance(context).updateAppWidget(thisWidget, remoteViews);

		}

	}
	
	/**
	 * Returns true when no update time is stored yet or the interval has passed. For example, with
	 * an interval of 60 minutes the limit is 60*60*1000 = 3,600,000 ms. An update 1,800,000 ms ago
	 * then returns false.
	 */
	public static boolean isWeatherUpdateNeeded(Context context) {
		
		SharedPreferences prefs = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
		
		if(prefs.contains("LastWeatherUpdateTime")) {
			// The multiplication is done in int arithmetic before being widened to long.
			long updateInterval = prefs.getInt("WeatherRefreshInterval", 60)*60*1000; //U ms, iz minuta
			long lastUpdateTime = prefs.getLong("LastWeatherUpdateTime",0);
			long currentTime = System.currentTimeMillis();
			if (currentTime - lastUpdateTime < updateInterval)
				return false;
		}
		
		return true;
	}
	
	@Override
	public void OnRefreshFinish(Context context) {
		// Called when a weather refresh completes. Redrawing reruns the full update path,
		// including the weather-need check and the tick-alarm reset.
		updateThisAppWidget(context);
	}
}
