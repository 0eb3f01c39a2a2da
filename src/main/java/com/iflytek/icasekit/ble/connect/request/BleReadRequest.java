/*
 * Reads one characteristic and answers when its read event arrives, with the bytes in the response
 * bundle.
 */
package com.iflytek.icasekit.ble.connect.request;

import com.iflytek.icasekit.ble.connect.response.IBleGeneralResponse;

import java.util.UUID;

/**
 * Reads a characteristic; its value is answered under EXTRA_VALUE.
 */
public class BleReadRequest extends BleRequest {
    private final UUID mServiceUuid;
    private final UUID mCharacteristicUuid;

    public BleReadRequest(UUID serviceUuid, UUID characteristicUuid, IBleGeneralResponse response) {
        super(response);
        mServiceUuid = serviceUuid;
        mCharacteristicUuid = characteristicUuid;
    }

    @Override
    protected boolean start() {
        // False when there is no link or no such characteristic; process then answers CODE_FAILED.
        return mBleConnectCore.readCharacteristic(mServiceUuid, mCharacteristicUuid);
    }

    @Override
    public void onCharacteristicRead(UUID serviceUuid, UUID characteristicUuid, int status, byte[] value) {
        // Events for other characteristics are ignored; the value goes into mData before
        // onResponse posts the bundle, whatever the status.
        if (mServiceUuid.equals(serviceUuid) && mCharacteristicUuid.equals(characteristicUuid)) {
            mData.putByteArray(EXTRA_VALUE, value);
            onResponse(toCode(status));
        }
    }
}
