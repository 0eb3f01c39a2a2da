// Stand-in for the JPush Android SDK (cn.jpush.android), which is not served here: the SDK's background service, which
// the app subclasses and declares; it does no work here.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
