/*
 * A queued request that writes a value to one characteristic and answers only when the matching
 * write callback arrives: start hands the write to the connection core, and onCharacteristicWrite
 * turns the callback's status into the response code.
 */
package com.iflytek.icasekit.ble.connect.request;

import com.iflytek.icasekit.ble.connect.response.IBleGeneralResponse;

import java.util.UUID;

/**
 * Writes a characteristic and waits for the card to acknowledge the write.
 */
public class BleWriteRequest extends BleRequest {
    private final UUID mServiceUuid;
    private final UUID mCharacteristicUuid;
    private final byte[] mValue;

    public BleWriteRequest(UUID serviceUuid, UUID characteristicUuid, byte[] value, IBleGeneralResponse response) {
        super(response);
        mServiceUuid = serviceUuid;
        mCharacteristicUuid = characteristicUuid;
        mValue = value;
    }

    @Override
    protected boolean start() {
        // A true return only means the write was issued; the answer comes later from the callback.
        return mBleConnectCore.writeCharacteristic(mServiceUuid, mCharacteristicUuid, mValue);
    }

    @Override
    public void onCharacteristicWrite(UUID serviceUuid, UUID characteristicUuid, int status, byte[] value) {
        // Write callbacks for any other service or characteristic are ignored, so they cannot
        // complete this request.
        if (mServiceUuid.equals(serviceUuid) && mCharacteristicUuid.equals(characteristicUuid)) {
            onResponse(toCode(status));
        }
    }
}
