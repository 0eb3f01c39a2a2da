// Stand-in for the JPush Android SDK (cn.jpush.android), which is not served here: reads a push handed over in an Intent
// (actions and extras named in JPushInterface) and passes it to the matching callback.
package cn.jpush.android.service;

import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

final class PushIntents {
    interface Callbacks {
        void onMessage(CustomMessage message);

        void onNotifyMessageArrived(NotificationMessage message);

        void onNotifyMessageOpened(NotificationMessage message);
    }

    private PushIntents() {
    }

    static void dispatch(Intent intent, Callbacks callbacks) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case JPushInterface.ACTION_MESSAGE_RECEIVED: {
                CustomMessage m = new CustomMessage();
                m.messageId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
                m.title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
                m.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
                m.extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
                callbacks.onMessage(m);
                break;
            }
            case JPushInterface.ACTION_NOTIFICATION_RECEIVED:
                callbacks.onNotifyMessageArrived(notification(intent));
                break;
            case JPushInterface.ACTION_NOTIFICATION_OPENED:
                callbacks.onNotifyMessageOpened(notification(intent));
                break;
            default:
                break;
        }
    }

    private static NotificationMessage notification(Intent intent) {
        NotificationMessage m = new NotificationMessage();
        m.msgId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);
        m.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
        m.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
        m.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        return m;
    }
}
