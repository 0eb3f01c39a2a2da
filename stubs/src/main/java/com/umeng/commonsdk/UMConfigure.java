// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common). The served 9.8.9 class fails the JVM's bytecode
// verifier ("Expecting a stackmap frame", VerifyError) as soon as it loads, and App.onCreate calls preInit on every
// start. This stand-in keeps the app key, channel, consent and init state.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String sAppKey;
    private static String sChannel;
    private static boolean sPolicyGranted;
    private static boolean sInited;
    private static boolean sLogEnabled;

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
        sAppKey = appKey;
        sChannel = channel;
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        sPolicyGranted = granted;
    }

    /** Takes effect only after the policy was granted. */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        sAppKey = appKey;
        sChannel = channel;
        sInited = sPolicyGranted;
    }

    public static boolean isInit() {
        return sInited;
    }

    public static String getChannel() {
        return sChannel;
    }
}
