// Stand-in for the JCore SDK (cn.jiguang.api), which is not served here: the privacy consent and auto-wakeup settings
// are kept as state.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean sAuth;
    private static boolean sAutoWakeup = true;

    public static void setAuth(Context context, boolean auth) {
        sAuth = auth;
    }

    public static boolean getAuth(Context context) {
        return sAuth;
    }

    public static void enableAutoWakeup(Context context, boolean enable) {
        sAutoWakeup = enable;
    }

    public static boolean isAutoWakeupEnabled() {
        return sAutoWakeup;
    }
}
