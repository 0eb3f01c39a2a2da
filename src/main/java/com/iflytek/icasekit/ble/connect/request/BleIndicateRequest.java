/*
 * Keeps BleNotifyRequest's start and answer as they are and changes only the call, so the card's
 * configuration descriptor gets the indication enable value.
 */
package com.iflytek.icasekit.ble.connect.request;

import com.iflytek.icasekit.ble.connect.response.IBleGeneralResponse;

import java.util.UUID;

/**
 * Switches indications (acknowledged notifications) of a characteristic on.
 */
public class BleIndicateRequest extends BleNotifyRequest {

    public BleIndicateRequest(UUID serviceUuid, UUID characteristicUuid, IBleGeneralResponse response) {
        super(serviceUuid, characteristicUuid, response);
    }

    @Override
    protected int enable() {
        return mBleConnectCore.setCharacteristicIndication(mServiceUuid, mCharacteristicUuid, true);
    }
}
