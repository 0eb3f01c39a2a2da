// Stand-in for the JCore SDK (cn.jiguang.api), which is not served here: the wake setting is kept as state.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
    private static boolean sWakeEnable = true;

    public static void setWakeEnable(Context context, boolean enable) {
        sWakeEnable = enable;
    }

    public static boolean isWakeEnable() {
        return sWakeEnable;
    }
}
