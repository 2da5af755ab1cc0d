/*
 * Sets and cancels a single wall-clock wakeup alarm that broadcasts to AlarmReceiver. Both methods
 * build the same PendingIntent, so cancel matches what schedule set.
 */
package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import net.quaritor.smartbattery.pointmobile.receivers.AlarmReceiver;

/** The alarm that ends a timed log period by reaching AlarmReceiver. */
public final class LogScheduler {
    public static void schedule(Context context, long endTimeMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // With RTC_WAKEUP, endTimeMillis is wall-clock time and the device wakes to deliver the
        // alarm. Setting again with a matching intent replaces the earlier alarm.
        alarmManager.set(AlarmManager.RTC_WAKEUP, endTimeMillis, alarmIntent(context));
    }

    public static void cancel(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(alarmIntent(context));
    }

    private static PendingIntent alarmIntent(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        // The explicit intent and request code 0 give a matching PendingIntent on every call.
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
