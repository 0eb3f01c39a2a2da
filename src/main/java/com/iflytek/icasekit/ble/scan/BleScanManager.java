/*
 * Runs at most one BLE scan through a process-wide singleton and posts the timed stop on the main
 * thread. statScan cancels any running scan, installs a fresh callback and response, then starts
 * an unfiltered low-latency scan whose results pass through deliver. stopScan, the timed stop, a
 * scan failure and a permission failure all end in finish. A non-null mScanCallback marks a
 * running scan, and finish clears it together with mResponse before notifying, so each scan's
 * response hears at most one end event.
 */
package com.iflytek.icasekit.ble.scan;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.icasekit.ICaseKitLog;
import com.iflytek.icasekit.utils.BluetoothUtil;

import java.util.List;

/**
 * One BLE scan at a time. Starting a scan while one runs cancels the running one; a scan ends by
 * stopScan or when the request's duration is over.
 */
@SuppressLint("MissingPermission")
public class BleScanManager {
    /**
     * Main-thread handler that runs the stop task when a scan's duration is over.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private IBleScanResponse mResponse;
    private ScanCallback mScanCallback;
    /**
     * One shared instance, so finish can remove a pending stop posted for an earlier scan.
     */
    private final Runnable mStopTask = this::stopScan;

    private BleScanManager() {
    }

    public static BleScanManager getInstance() {
        return Holder.instance;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class loading makes
     * it a single instance.
     */
    private static class Holder {
        private static final BleScanManager instance = new BleScanManager();
    }

    public void statScan(BleScanRequest request, IBleScanResponse response) {
        // The running scan ends as canceled before the new one starts, so its response is told and
        // its timer removed.
        if (mScanCallback != null) {
            finish(false);
        }
        BluetoothAdapter adapter = BluetoothUtil.getBluetoothAdapter();
        // A scanner is taken only while Bluetooth is on, since getBluetoothLeScanner can return
        // null otherwise.
        BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            ICaseKitLog.e("statScan failed, bluetooth not available");
            // In this case the response gets onScanCanceled without ever getting onScanStarted.
            response.onScanCanceled();
            return;
        }
        mResponse = response;
        mScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                deliver(result);
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                for (ScanResult result : results) {
                    deliver(result);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                ICaseKitLog.e("scan failed: " + errorCode);
                finish(false);
            }
        };
        // onScanStarted comes before startScan, so a permission failure below reports started and
        // then canceled.
        response.onScanStarted();
        // A duration of 10000 stops the scan after 10 s; 0 or less posts nothing and the scan runs
        // until stopScan.
        if (request.getDuration() > 0) {
            mMainHandler.postDelayed(mStopTask, request.getDuration());
        }
        try {
            // A null filter list reports every advertising device.
            scanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), mScanCallback);
        } catch (SecurityException e) {
            ICaseKitLog.e("statScan failed, no permission: " + e.getMessage());
            finish(false);
        }
    }

    private void deliver(ScanResult result) {
        // Read once into a local so the check and the call use the same response.
        IBleScanResponse response = mResponse;
        // Results that arrive after finish has cleared the fields are dropped.
        if (response == null || mScanCallback == null) {
            return;
        }
        ScanRecord record = result.getScanRecord();
        // A missing advertisement is delivered as an empty array, never as null.
        byte[] bytes = record != null && record.getBytes() != null ? record.getBytes() : new byte[0];
        response.onDeviceFounded(result.getDevice(), result.getRssi(), bytes);
    }

    public void stopScan() {
        // Without a running scan nothing is reported.
        if (mScanCallback != null) {
            finish(true);
        }
    }

    /**
     * Ends the running scan, reported as stopped (by stopScan or the duration) or as canceled.
     */
    private void finish(boolean stopped) {
        // Removing the stop task first keeps a late timed stop from ending the next scan.
        mMainHandler.removeCallbacks(mStopTask);
        ScanCallback callback = mScanCallback;
        IBleScanResponse response = mResponse;
        // Fields are cleared before stopping and notifying, so late results and calls made from
        // the response see no running scan.
        mScanCallback = null;
        mResponse = null;
        BluetoothAdapter adapter = BluetoothUtil.getBluetoothAdapter();
        // With Bluetooth off, the scanner is not stopped, but the response is still notified.
        BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner != null && callback != null) {
            scanner.stopScan(callback);
        }
        if (response != null) {
            if (stopped) {
                response.onScanStopped();
            } else {
                response.onScanCanceled();
            }
        }
    }
}
