/*
 * Handles the self-scheduled minute alarm. Each tick cancels the pending alarm, arms the next one
 * only while at least one widget exists, and then asks the widgets to redraw, so the chain stops
 * once no widgets remain.
 */
package clockWidget.updateWidgetByTickHelpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import clockWidget.widgetProvider.WidgetProvider;

public class TimeTickReceiver extends BroadcastReceiver{

    public TimeTickReceiver() {
    }


        @Override
        public void onReceive(Context context, Intent intent) {

            if( TimeTickService.ACTION_CUSTOM_TIME_TICK.equalsIgnoreCase(  intent.getAction()) ){

                TimeTickService timeTickService =  new TimeTickService();
                timeTickService.stopTimeTickAlarm(context);

                if( WidgetProvider.getAllWidgetIds(context).length > 0 ){
                    timeTickService.startTimeTickAlarm(context);
                }

                WidgetProvider.triggerAppWidgetUpdate(context);
            }

        }
}
