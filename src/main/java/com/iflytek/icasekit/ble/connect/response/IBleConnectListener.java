package com.iflytek.icasekit.ble.connect.response;

/**
 * Link events: the card connected (services ready) or lost, and the phone's Bluetooth switched on
 * or off.
 */
public interface IBleConnectListener {
    /**
     * Only the card link is reported here. Adapter on/off goes to onBleStatusChanged.
     */
    void onConnectStatusChanged(boolean isConnected);

    void onBleStatusChanged(boolean isEnable);
}
