package com.iflytek.icasekit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The application context the kit was initialised with, and the main thread, where results and
 * device notifications are handed to the app.
 */
public class ICaseKitContext {
    private static Context sContext;
    /**
     * Bound to the main looper when the class loads, so post() reaches the main thread from any
     * calling thread.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        // Null until setContext has been called.
        return sContext;
    }

    public static void post(Runnable runnable) {
        sMainHandler.post(runnable);
    }
}
