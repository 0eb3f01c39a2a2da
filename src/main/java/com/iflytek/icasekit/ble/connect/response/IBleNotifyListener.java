package com.iflytek.icasekit.ble.connect.response;

import java.util.UUID;

/**
 * Data the card sent by notification or indication on one characteristic.
 */
public interface IBleNotifyListener {
    /**
     * Notifications and indications both arrive here, and the UUIDs tell which characteristic
     * sent.
     */
    void onNotify(UUID serviceUuid, UUID characteristicUuid, byte[] data);
}
