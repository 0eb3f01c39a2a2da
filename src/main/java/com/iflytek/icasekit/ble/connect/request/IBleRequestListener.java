package com.iflytek.icasekit.ble.connect.request;

/**
 * Told when a request has its answer, so the queue can start the next one.
 */
public interface IBleRequestListener {
    /**
     * Called when the request has its answer, so the next queued request may start.
     */
    void onRequestCompleted(BleRequest request);
}
