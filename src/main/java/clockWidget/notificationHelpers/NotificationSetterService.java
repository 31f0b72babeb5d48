package clockWidget.notificationHelpers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Calendar;

/**
 * Responsible for handling 'setter' and 'stopper' of alarm manager operation
 * <p/>
 * To start it call startAlarm, to stop it call stopAlarm
 */

public class NotificationSetterService
{
	final static String ACTION_SHOW_NOTIFICATION_SUFFIX = ".AlarmService.action.SHOW_NOTIFICATION";

	/**
	 * Start alarm at the stored next notification time, or at a time chosen by the current hour of day
	 */
	public void startAlarm(Context context)
	{
		// Get pending intent
		PendingIntent pi = createPendingIntent(context);
		// Get Alarm manager
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		long now = System.currentTimeMillis();
		long timeToFirstNotificationInMillis = now;
		SharedPreferences sharedPreferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
		if (sharedPreferences.contains("NextNotificationTime"))
		{
			timeToFirstNotificationInMillis = sharedPreferences.getLong("NextNotificationTime", 0);
			// A stored time that is past or less than 5 minutes away becomes now + 5 minutes. For
			// example, stored 10:02 at 10:00 gives 10:05.
			if (now > timeToFirstNotificationInMillis - 5 * 60 * 1000L)
			{
				timeToFirstNotificationInMillis = now + 5 * 60 * 1000L;
			}
		}
		else
		{
			int hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			int intervalInHours;
			// This always lands the next day between 10:00 and 19:59. For example, 08:00 + 34 h
			// gives 18:00, 15:00 + 24 h gives 15:00, and 22:00 + 14 h gives 12:00.
			if (hourOfDay < 10)
			{
				intervalInHours = 34;
			}
			else if (hourOfDay < 20)
			{
				intervalInHours = 24;
			}
			else
			{
				intervalInHours = 14;
			}
			timeToFirstNotificationInMillis += intervalInHours * 60 * 60 * 1000L;
		}
		sharedPreferences.edit().putLong("NextNotificationTime", timeToFirstNotificationInMillis).apply();
		// Delivery may happen anywhere in the 15 minutes after the target, letting the system
		// batch wakeups.
		am.setWindow(AlarmManager.RTC_WAKEUP, timeToFirstNotificationInMillis, 15 * 60 * 1000L, pi);
	}

	/**
	 * Stop alarm if you wish ...
	 */
	public void stopAlarm(Context context)
	{
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent pi = createPendingIntent(context);
		if (am != null && pi != null)
		{
			am.cancel(pi);
		}
	}

	// Pending intent that delivers the notification alarm
	private PendingIntent createPendingIntent(Context context)
	{
		Intent intent = new Intent(context, NotificationReceiver.class);
		intent.setAction(context.getPackageName() + ACTION_SHOW_NOTIFICATION_SUFFIX);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			return PendingIntent.getBroadcast(context, 0,
					intent, PendingIntent.FLAG_IMMUTABLE);
		}
		else
		{
			return PendingIntent.getBroadcast(context, 0,
					intent, PendingIntent.FLAG_MUTABLE);
		}
	}
}
