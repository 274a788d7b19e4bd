/*
 * Stand-in for the JPush (极光推送) Android SDK, which no registry serves: the notification builder.
 * The app sets notificationDefaults (Notification.DEFAULT_*); JPushInterface.deliver() builds each
 * push's notification with it.
 */
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class BasicPushNotificationBuilder {
    private static final String CHANNEL = "jpush";

    public int notificationDefaults = Notification.DEFAULT_ALL;

    /**
     * The context passed here is ignored in this stub, while the JPush SDK's builder keeps it for
     * building notifications later.
     */
    public BasicPushNotificationBuilder(Context context) {
    }

    Notification build(Context context, int id, String title, String message, Intent onTap) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        int icon = context.getApplicationInfo().icon;
        Notification.Builder notification = new Notification.Builder(context)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title != null ? title : context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(message)
                .setDefaults(notificationDefaults)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, id, onTap, flags));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "推送", NotificationManager.IMPORTANCE_DEFAULT));
            notification.setChannelId(CHANNEL);
        }
        return notification.build();
    }
}
