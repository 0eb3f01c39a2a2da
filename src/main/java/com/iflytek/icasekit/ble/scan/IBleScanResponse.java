package com.iflytek.icasekit.ble.scan;

import android.bluetooth.BluetoothDevice;

/**
 * Events of a scan, on the main thread. scanRecord is the advertisement as received (empty when
 * there is none).
 */
public interface IBleScanResponse {
    void onScanStarted();

    void onDeviceFounded(BluetoothDevice device, int rssi, byte[] scanRecord);

    void onScanStopped();

    /**
     * Canceled covers Bluetooth off, a missing permission, a scan error, or replacement by a new
     * scan.
     */
    void onScanCanceled();
}
