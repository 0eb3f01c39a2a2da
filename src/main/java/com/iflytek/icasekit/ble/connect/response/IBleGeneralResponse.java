package com.iflytek.icasekit.ble.connect.response;

import android.os.Bundle;

/**
 * Result of a queued BLE request: a code (0 is success) and the data the request read, if any
 * (see BleRequest for the keys).
 */
public interface IBleGeneralResponse {
    /**
     * Check the code first. The data matters only when the request read something.
     */
    void onResponse(int code, Bundle data);
}
