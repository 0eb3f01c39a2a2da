// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), which is not served here: clearing its notifications
// clears the app's notifications.
package com.xiaomi.mipush.sdk;

import android.app.NotificationManager;
import android.content.Context;

public class MiPushClient {
    public static void clearNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // This clears every notification of the app, not only those the push SDK showed.
            manager.cancelAll();
        }
    }
}
