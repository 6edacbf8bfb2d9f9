/*
 * AlarmService calls this on each start, and every call builds the channel (Android O and above)
 * and the notification again and reposts it under the same id.
 */
package com.pelsarix.takemedicinetoremind.alarmclock;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.pelsarix.takemedicinetoremind.MainActivity;
import com.pelsarix.takemedicinetoremind.R;

/**
 * Puts a service in the foreground, so that the system keeps it running, with a quiet ongoing
 * notification that opens MainActivity (where ringing reminders are listed). tag names the
 * service's notification channel and notification.
 */
public class FrondServiceNotification {

    public static void start(Service service, String tag) {
        // On Android O and above a notification needs its channel to exist; creating a channel
        // whose id already exists only updates it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            // Low importance plus a null sound keeps this notification silent; the alarm's sound
            // comes from the service itself.
            NotificationChannel channel = new NotificationChannel(tag,
                    service.getString(R.string.reminder_service), NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
        }
        Intent intent = new Intent(service, MainActivity.class);
        // Needed to start an activity from a service, which has no task of its own.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(service, tag)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(service.getString(R.string.app_name))
                .setContentText(service.getString(R.string.reminder_service_text))
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        // The id comes from tag, so each call for one tag replaces the same notification instead
        // of adding another.
        service.startForeground(tag.hashCode(), builder.build());
    }
}
