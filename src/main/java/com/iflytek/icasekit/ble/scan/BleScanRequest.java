package com.iflytek.icasekit.ble.scan;

/**
 * How long a scan runs, in milliseconds; 0 or less scans until stopScan.
 */
public class BleScanRequest {
    private final int duration;

    /**
     * When positive, this is passed unchanged to Handler.postDelayed.
     */
    public BleScanRequest(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }
}
