/*
 * Static helpers that reach the default Bluetooth adapter and register broadcast receivers on the
 * context held by ICaseKitContext.
 */
package com.iflytek.icasekit.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.iflytek.icasekit.ICaseKitContext;

/**
 * Bluetooth access through the context the kit was initialised with.
 */
public class BluetoothUtil {

    public static BluetoothAdapter getBluetoothAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Gives false both when the device has no adapter and when Bluetooth is off.
     */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public static void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        Context context = ICaseKitContext.getContext();
        // Without a stored context the receiver is not registered and nothing signals it.
        if (context == null) {
            return;
        }
        // Android 13 (TIRAMISU) added the export flag to registerReceiver; older versions use the
        // call without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
