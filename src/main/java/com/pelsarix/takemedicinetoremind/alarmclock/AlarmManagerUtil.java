package com.pelsarix.takemedicinetoremind.alarmclock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Cancels the alarm AlarmManagerService set for a reminder: the same AlarmService intent (action
 * and request code, the reminder's id) finds its PendingIntent.
 */
public class AlarmManagerUtil {

    public static void cancelAlarm(Context context, String action, int id) {
        Intent intent = new Intent(context, AlarmService.class);
        intent.setAction(action);
        // FLAG_NO_CREATE gives null instead of making a new PendingIntent, so with no alarm set
        // for this action and id nothing is cancelled.
        PendingIntent sender = PendingIntent.getService(context.getApplicationContext(), id, intent,
                PendingIntent.FLAG_NO_CREATE);
        if (sender != null) {
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            am.cancel(sender);
            // Cancelling the PendingIntent itself means a later FLAG_NO_CREATE lookup for it gives
            // null.
            sender.cancel();
        }
    }
}
