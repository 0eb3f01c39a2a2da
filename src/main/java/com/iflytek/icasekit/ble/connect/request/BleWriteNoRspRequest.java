/*
 * A queued request that writes a value to one characteristic of a service and reports success as
 * soon as the connection core accepts the write, without waiting for a write callback.
 */
package com.iflytek.icasekit.ble.connect.request;

import com.iflytek.icasekit.ble.connect.response.IBleGeneralResponse;

import java.util.UUID;

/**
 * Writes a characteristic without acknowledgement: answered as soon as the write is handed over.
 */
public class BleWriteNoRspRequest extends BleRequest {
    private final UUID mServiceUuid;
    private final UUID mCharacteristicUuid;
    private final byte[] mValue;

    public BleWriteNoRspRequest(UUID serviceUuid, UUID characteristicUuid, byte[] value, IBleGeneralResponse response) {
        super(response);
        mServiceUuid = serviceUuid;
        mCharacteristicUuid = characteristicUuid;
        mValue = value;
    }

    @Override
    protected boolean start() {
        // When the core refuses the write, false goes back to the base request and no response is
        // sent here.
        if (!mBleConnectCore.writeCharacteristicWithNoRsp(mServiceUuid, mCharacteristicUuid, mValue)) {
            return false;
        }
        // Success is reported right away because a write without response gets no acknowledgement
        // to wait for.
        onResponse(CODE_SUCCESS);
        return true;
    }
}
