/*
 * Periodic background job that redraws the clock widget. On Android 12 and later it draws the full
 * widget only when exact alarms may be scheduled, and otherwise shows the tap prompt.
 */
package clockWidget.widgetProvider;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class UpdateWorker extends Worker {
	private static final String TAG = "BackupWorker";

	public UpdateWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
			super(context, workerParams);
		}
		
		@NonNull
		@Override
		public Result doWork() {
			// Before Android 12 there is no exact-alarm permission to check, so the widget is
			// always redrawn there.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
			if (alarmManager.canScheduleExactAlarms())
					WidgetProvider.updateThisAppWidget(getApplicationContext());
			else
				WidgetProvider.noExactAlarmPermission(getApplicationContext());
				} else
					WidgetProvider.updateThisAppWidget(getApplicationContext());

			// Success is returned on every path, so WorkManager never retries this run.
			return Result.success();
		}
	
}
