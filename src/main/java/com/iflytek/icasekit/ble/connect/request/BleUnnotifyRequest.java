/*
 * Switches delivery of a characteristic off, both locally and in the card's configuration
 * descriptor, answered through the inherited onDescriptorWrite.
 */
package com.iflytek.icasekit.ble.connect.request;

import com.iflytek.icasekit.ble.connect.response.IBleGeneralResponse;

import java.util.UUID;

/**
 * Switches notifications (or indications) of a characteristic off.
 */
public class BleUnnotifyRequest extends BleNotifyRequest {

    public BleUnnotifyRequest(UUID serviceUuid, UUID characteristicUuid, IBleGeneralResponse response) {
        super(serviceUuid, characteristicUuid, response);
    }

    @Override
    protected int enable() {
        // false makes the core write the disable value.
        return mBleConnectCore.setCharacteristicNotification(mServiceUuid, mCharacteristicUuid, false);
    }
}
