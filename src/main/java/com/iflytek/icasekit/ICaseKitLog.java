/*
 * Static wrappers over android.util.Log that put every kit message under the single tag, so one
 * logcat filter shows them all; each level maps to the matching Log call.
 */
package com.iflytek.icasekit;

import android.util.Log;

/**
 * Log output of the kit, all under one tag.
 */
public class ICaseKitLog {
    private static final String TAG = "ICaseKit";

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
