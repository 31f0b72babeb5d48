/*
 * Reacts to two broadcasts. On device boot it re-arms the skin-unlock alarm while any skin is
 * still locked. When that alarm fires it unlocks the next skin and re-arms the alarm. It then
 * tells the user through local broadcasts to a running StartActivity or, when none is active,
 * through a system notification showing the skin's picture. Scheduling is delegated to
 * NotificationSetterService, and the "NextNotificationTime" preference links the two classes: this
 * receiver removes it after an unlock so startAlarm picks a new time instead of reusing the one
 * that just passed.
 */
package clockWidget.notificationHelpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import clockWidget.R;
import clockWidget.activities.StartActivity;
import clockWidget.skinHelper.LordOfTheSkins;

/**
 * Receives system messages (no matter if app is in front or background)
 * 1. It is listening for alarm manager messages that unlock the next skin
 * 2. It is listening for messages for boot completed (after device restart notification is set again)
 */

public class NotificationReceiver extends BroadcastReceiver
{
	/**
	 * Serves both as the channel ID of the notification built on Android O and above and as the ID
	 * of the channel created just before posting it, so the two uses must stay equal.
	 */
	private static final String NOTIFICATIONS_CHANNEL_ID_NEW_SKINS = "com.example.digiclockyweatherwidget";

	// Event receiver
	@Override
	public void onReceive(Context context, Intent intent)
	{
		LordOfTheSkins lordOfTheSkins = LordOfTheSkins.getInstance(context);
		// The action falls back to an empty string when the intent or its action is null, so the
		// equalsIgnoreCase checks cannot throw and a missing action does nothing.
		String action = "";
		if (intent != null)
		{
			action = intent.getAction();
		}
		if (action == null)
		{
			action = "";
		}
		// Set alarm after system is loaded
		if (action.equalsIgnoreCase(Intent.ACTION_BOOT_COMPLETED))
		{
			// At boot the stored NextNotificationTime is kept, so startAlarm reuses it, or fires
			// five minutes from now if that time is past or less than five minutes away.
			if (lordOfTheSkins.isThereAnyLockedSkin()) restartAlarm(context);
		}
		// When alarm receive the message - try to unlock one-by-one
		else if (action.equalsIgnoreCase(context.getPackageName() + NotificationSetterService.ACTION_SHOW_NOTIFICATION_SUFFIX))
		{
			int orderNumOfSkinToUnlock = lordOfTheSkins.findNextOrderNumOfSkinToUnlock();
			// Only a positive order number is unlocked; zero or less leaves skins, alarm and UI
			// untouched, and no further alarm is set from this firing.
			if (orderNumOfSkinToUnlock > 0)
			{
				lordOfTheSkins.setOrderNumOfSkinToUnlock(orderNumOfSkinToUnlock);
				lordOfTheSkins.unlockSkin();
				// The time that just fired is dropped, so the next alarm is set for the next day.
				context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit().remove("NextNotificationTime").apply();
				// setWindow arms a one-shot alarm, so it is re-armed here while locked skins
				// remain. With the stored time removed, startAlarm picks the delay by hour: firing
				// at 15:00 gives 24 hours, at 08:00 gives 34 hours (18:00 next day), and at 21:00
				// gives 14 hours (11:00 next day).
				if (lordOfTheSkins.isThereAnyLockedSkin()) restartAlarm(context);
				// A running StartActivity is updated in place by two local broadcasts, the first
				// carrying the unlocked order number. The system notification and its preference
				// writes happen only when no instance is active.
				if (StartActivity.isThereActiveInstance())
				{
					Intent activeActivityIntent = new Intent(StartActivity.ACTION_REFRESH_UNLOCKED_ITEM);
					activeActivityIntent.putExtra(StartActivity.EXTRA_UNLOCKED_ITEM_NUM_KEY, orderNumOfSkinToUnlock);
					LocalBroadcastManager.getInstance(context).sendBroadcast(activeActivityIntent);
					activeActivityIntent = new Intent(StartActivity.ACTION_SHOW_NEW_DAILY_SKIN_AVAILABLE_DIALOG);
					LocalBroadcastManager.getInstance(context).sendBroadcast(activeActivityIntent);
				}
				else
				{
					showNotification(context, orderNumOfSkinToUnlock);
				}
			}
		}
	}

	/**
	 * Will stop alarm and start it right away
	 */
	private void restartAlarm(final Context context)
	{
		// A new NotificationSetterService works here because it holds no instance state.
		// Cancelling first removes the alarm matching the same broadcast PendingIntent before a
		// new time is set.
		NotificationSetterService notificationSetterService = new NotificationSetterService();
		notificationSetterService.stopAlarm(context);
		notificationSetterService.startAlarm(context);
	}

	/**
	 * Will show notification that new skin is unlocked
	 *
	 * @param skinOrderNum - number of unlocked skin
	 */
	private void showNotification(final Context context, final int skinOrderNum)
	{
		Intent notificationIntent = new Intent(context, StartActivity.class);
		// NEW_TASK is needed to start an activity from outside one, and CLEAR_TASK makes a tap
		// open StartActivity in a fresh task.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		PendingIntent pi;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			// Request code 0 with FLAG_UPDATE_CURRENT means every notification reuses one
			// PendingIntent, shared by the content tap and the action button.
			pi = PendingIntent.getActivity(context, 0, notificationIntent,
					PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		}
		else
		{
			pi = PendingIntent.getActivity(context, 0, notificationIntent,
					PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		}

		String titleText = context.getString(R.string.notification_from_backgrounds);
		// Get bitmap resource ID
		int skinResID = context
				.getResources().getIdentifier("skin" + skinOrderNum, "drawable", context.getPackageName());
		// The picture is found by name, so unlocked skin 3 maps to the drawable named skin3.
		Bitmap skinBitmap = BitmapFactory.decodeResource(context.getResources(),
				skinResID);

		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder builderCompat;
		Notification.Builder builder = null;
		// Without a NotificationManager nothing is posted, but the preferences at the end are
		// still written.
		if (nm != null)
		{
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
			{
				builderCompat = new NotificationCompat.Builder(context);
				Notification notification = builderCompat.setSmallIcon(R.drawable.ic_launcher)
						.setContentTitle(titleText)
						.setContentText(context.getString(R.string.notification_main_text))
						.setAutoCancel(true)
						.setDefaults(Notification.DEFAULT_ALL)
						.setStyle(new NotificationCompat.BigPictureStyle()
								.bigPicture(skinBitmap))
						.setContentIntent(pi)
						.addAction(
								R.drawable.ic_launcher,
								context.getString(
										R.string.notification_icon_text), pi)
						.build();
				// Both paths use the fixed ID 1250, so a new unlock notification replaces the
				// previous one instead of stacking.
				nm.notify(1250, notification);
			}
			else
			{
				Icon icon = Icon.createWithResource(context, R.drawable.ic_launcher);
				Notification.Action.Builder action = new Notification.Action.Builder(icon, context.getString(R.string.notification_icon_text), pi);
				builder = new Notification.Builder(context, NOTIFICATIONS_CHANNEL_ID_NEW_SKINS)
						.setContentTitle(titleText)
						.setContentText(context.getString(R.string.notification_main_text))
						.setAutoCancel(true)
						.setContentIntent(pi)
						.setSmallIcon(R.drawable.ic_launcher)
						.setStyle(new Notification.BigPictureStyle().bigPicture(skinBitmap))
						.addAction(action.build());
				// On Android O and above a notification only shows on an existing channel, so the
				// channel is created before notify. Creating it again on later calls leaves the
				// existing channel in place.
				NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATIONS_CHANNEL_ID_NEW_SKINS, context.getString(R.string.notifications_channel_name_new_backgrounds), NotificationManager.IMPORTANCE_HIGH);
				nm.createNotificationChannel(notificationChannel);
				nm.notify(1250, builder.build());
			}
		}

		// Update shared preferences
		context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit().putInt("NumberOfUnlockedBackgrounds", skinOrderNum).putInt("CurrentTab", 2).apply();
	}
}
