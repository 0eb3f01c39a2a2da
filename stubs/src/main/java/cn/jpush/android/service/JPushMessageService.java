// Stand-in for the JPush Android SDK (cn.jpush.android), which is not served here: a Service that hands each push it is
// started with to onMessage, onNotifyMessageArrived or onNotifyMessageOpened, which subclasses override.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Context context = this;
        PushIntents.dispatch(intent, new PushIntents.Callbacks() {
            @Override
            public void onMessage(CustomMessage message) {
                JPushMessageService.this.onMessage(context, message);
            }

            @Override
            public void onNotifyMessageArrived(NotificationMessage message) {
                JPushMessageService.this.onNotifyMessageArrived(context, message);
            }

            @Override
            public void onNotifyMessageOpened(NotificationMessage message) {
                JPushMessageService.this.onNotifyMessageOpened(context, message);
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessage(Context context, CustomMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
