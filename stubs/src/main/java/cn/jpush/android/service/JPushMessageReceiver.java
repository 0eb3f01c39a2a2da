// Stand-in for the JPush Android SDK (cn.jpush.android), which is not served here: a BroadcastReceiver that hands each
// push it receives to onMessage, onNotifyMessageArrived or onNotifyMessageOpened, which subclasses override.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PushIntents.dispatch(intent, new PushIntents.Callbacks() {
            @Override
            public void onMessage(CustomMessage message) {
                JPushMessageReceiver.this.onMessage(context, message);
            }

            @Override
            public void onNotifyMessageArrived(NotificationMessage message) {
                JPushMessageReceiver.this.onNotifyMessageArrived(context, message);
            }

            @Override
            public void onNotifyMessageOpened(NotificationMessage message) {
                JPushMessageReceiver.this.onNotifyMessageOpened(context, message);
            }
        });
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
