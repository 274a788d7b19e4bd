/*
 * Stand-in for the JPush (极光推送) Android SDK, which no registry serves: cn.jpush.android.api.JPushInterface.
 * Only what the app calls: the ACTION_ and EXTRA_ names its receiver reads, the alias calls, the
 * notification builder and clearAllNotifications. There is no push service here; deliver() plays
 * its part: a push for this device's alias posts its notification (for ACTION_NOTIFICATION_RECEIVED)
 * and is broadcast with its extras to the app's receivers, as the SDK does.
 */
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static String alias;
    private static BasicPushNotificationBuilder builder;
    private static int lastNotificationId;
    private static final List<Integer> shownNotifications = new ArrayList<>();

    public static synchronized void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static synchronized void setPushNotificationBuilder(int builderId, BasicPushNotificationBuilder builder) {
        JPushInterface.builder = builder;
    }

    /** Removes every notification that pushes have posted. */
    public static synchronized void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int id : shownNotifications) {
            manager.cancel(id);
        }
        shownNotifications.clear();
    }

    /**
     * Delivers a push sent to alias (null: to every device). It reaches this device only when alias
     * is null or the one set last; then, for ACTION_NOTIFICATION_RECEIVED, the notification is posted
     * (EXTRA_TITLE, EXTRA_MESSAGE, the builder's defaults; tapping it broadcasts
     * ACTION_NOTIFICATION_OPENED) and its id put in EXTRA_NOTIFICATION_ID, and the intent with
     * action and extras is broadcast to the app's own receivers. Returns whether it was delivered.
     */
    public static boolean deliver(Context context, String alias, String action, Bundle extras) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtras(extras == null ? new Bundle() : extras);
        synchronized (JPushInterface.class) {
            if (alias != null && !alias.equals(JPushInterface.alias)) {
                return false;
            }
            if (ACTION_NOTIFICATION_RECEIVED.equals(action)) {
                int id = ++lastNotificationId;
                intent.putExtra(EXTRA_NOTIFICATION_ID, id);
                BasicPushNotificationBuilder used = builder != null ? builder : new BasicPushNotificationBuilder(context);
                Intent opened = new Intent(intent).setAction(ACTION_NOTIFICATION_OPENED);
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.notify(id, used.build(context, id, intent.getStringExtra(EXTRA_TITLE),
                        intent.getStringExtra(EXTRA_MESSAGE), opened));
                shownNotifications.add(id);
            }
        }
        context.sendBroadcast(intent);
        return true;
    }
}
