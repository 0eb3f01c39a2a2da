// Stand-in for Bugly's CrashReport (com.tencent.bugly:crashreport). The served 4.1.9.3 initializes under Robolectric,
// but it installs a default uncaught-exception handler that ends the process with System.exit, so one exception on
// any background thread after the privacy consent ends the whole test JVM. This stand-in keeps the settings and
// records (and logs) the exceptions the app reports; it does not catch crashes or send anything.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CrashReport {
    private static final String TAG = "CrashReport";
    private static final List<Throwable> sReported = Collections.synchronizedList(new ArrayList<>());
    private static String sAppId;
    private static boolean sDebug;
    private static int sUserSceneTag;

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        sAppId = appId;
        sDebug = isDebug;
    }

    public static void setUserSceneTag(Context context, int tagId) {
        sUserSceneTag = tagId;
    }

    public static void postCatchedException(Throwable thr) {
        if (thr == null) {
            return;
        }
        sReported.add(thr);
        Log.w(TAG, "caught exception reported", thr);
    }

    public static boolean isInited() {
        return sAppId != null;
    }

    public static int getUserSceneTagId() {
        return sUserSceneTag;
    }

    public static List<Throwable> getReportedExceptions() {
        return new ArrayList<>(sReported);
    }
}
