/*
 * Schedules and cancels a one-shot alarm that broadcasts ACTION_CUSTOM_TIME_TICK to
 * TimeTickReceiver at the start of the next minute. Start and stop both rebuild an equal
 * PendingIntent, so the alarm manager treats them as the same alarm. That lets stop cancel what
 * start scheduled without the object being kept between calls or instances.
 */
package clockWidget.updateWidgetByTickHelpers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

public class TimeTickService {

    static final public String ACTION_CUSTOM_TIME_TICK = "ACTION_CUSTOM_TIME_TICK";

    private PendingIntent mTimeTickAlarmPendingIntent;
    private AlarmManager mAlarmManager;

    public TimeTickService() {
    }

    public void startTimeTickAlarm(Context context){

        mTimeTickAlarmPendingIntent = createPendingIntent(context);
        long now =  System.currentTimeMillis();
        Calendar calendar= Calendar.getInstance();
        int secondOfMinute = calendar.get(Calendar.SECOND);
        // Rounds up to the next whole minute while keeping the current milliseconds: at
        // 12:00:42.300 this adds 18000 ms, giving 12:01:00.300.
        long next = now + 60000 - secondOfMinute*1000;

        mAlarmManager = (AlarmManager)context.
                getSystemService(Context.ALARM_SERVICE);
        if( mAlarmManager != null ){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if(mAlarmManager.canScheduleExactAlarms()){
                    mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, next, mTimeTickAlarmPendingIntent);
                }
                else{
                    // On Android 12 and later, without permission for exact alarms, the tick may
                    // arrive anywhere in a 15-minute window after the target.
                    mAlarmManager.setWindow(AlarmManager.RTC_WAKEUP, next, 15*60000, mTimeTickAlarmPendingIntent);
                }
            }
            else{
                mAlarmManager.setExact(AlarmManager.RTC_WAKEUP, next, mTimeTickAlarmPendingIntent);
            }
        }

    }


    public void stopTimeTickAlarm(Context context){

        mTimeTickAlarmPendingIntent = createPendingIntent(context);
        mAlarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        if( mAlarmManager != null && mTimeTickAlarmPendingIntent != null){
            mAlarmManager.cancel( mTimeTickAlarmPendingIntent );
        }
        mTimeTickAlarmPendingIntent = null;
        mAlarmManager = null;
    }

    private PendingIntent createPendingIntent(Context context){

        // The receiver class, action and request code 0 stay fixed, which is what lets the intent
        // from a later call match an earlier one for cancel.
        Intent timeTickIntent = new Intent(context, TimeTickReceiver.class );
        timeTickIntent.setAction( ACTION_CUSTOM_TIME_TICK );

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PendingIntent.getBroadcast(context, 0, timeTickIntent, PendingIntent.FLAG_IMMUTABLE);
        }
        else {
            return PendingIntent.getBroadcast(context, 0, timeTickIntent, PendingIntent.FLAG_MUTABLE);
        }
    }

}
