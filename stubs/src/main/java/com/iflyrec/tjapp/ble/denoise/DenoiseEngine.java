// Stand-in for the iflyrec denoise engine (com.iflyrec.tjapp.ble.denoise), which is not served here (native code):
// init, debug and the model resources it is given are kept; audio is not changed.
package com.iflyrec.tjapp.ble.denoise;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class DenoiseEngine {
    private static boolean sInited;
    private static boolean sDebug;
    private static final Map<Integer, byte[]> sResources = new HashMap<>();

    public static void init(Context context) {
        sInited = true;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    /** Keeps the first length bytes as the resource of the given type; returns 0, or -1 when not inited or empty. */
    public static int addResource(byte[] buffer, int length, int type) {
        if (!sInited || buffer == null || length <= 0 || length > buffer.length) {
            return -1;
        }
        sResources.put(type, Arrays.copyOf(buffer, length));
        return 0;
    }

    public static boolean hasResource(int type) {
        return sResources.containsKey(type);
    }
}
