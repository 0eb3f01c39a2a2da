package com.iflytek.icasekit.ble.connect.response;

/**
 * Result of an operation as a code: 0 is success (see BleRequest for the others).
 */
public interface IBleResponse {
    /**
     * The code alone, for operations that bring back no data.
     */
    void onResponse(int code);
}
