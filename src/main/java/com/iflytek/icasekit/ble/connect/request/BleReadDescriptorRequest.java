/*
 * Reads one descriptor through the core and answers when the read event for that descriptor
 * arrives.
 */
package com.iflytek.icasekit.ble.connect.request;

import com.iflytek.icasekit.ble.connect.response.IBleGeneralResponse;

import java.util.UUID;

/**
 * Reads a descriptor; its value is answered under EXTRA_VALUE.
 */
public class BleReadDescriptorRequest extends BleRequest {
    private final UUID mServiceUuid;
    private final UUID mCharacteristicUuid;
    private final UUID mDescriptorUuid;

    public BleReadDescriptorRequest(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid, IBleGeneralResponse response) {
        super(response);
        mServiceUuid = serviceUuid;
        mCharacteristicUuid = characteristicUuid;
        mDescriptorUuid = descriptorUuid;
    }

    @Override
    protected boolean start() {
        // False when there is no link or no such descriptor; process then answers CODE_FAILED.
        return mBleConnectCore.readDescriptor(mServiceUuid, mCharacteristicUuid, mDescriptorUuid);
    }

    @Override
    public void onDescriptorRead(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid, int status, byte[] value) {
        // All three UUIDs must match, so reads of other descriptors are ignored; the value is
        // stored even on failure, before onResponse posts the bundle.
        if (mServiceUuid.equals(serviceUuid) && mCharacteristicUuid.equals(characteristicUuid) && mDescriptorUuid.equals(descriptorUuid)) {
            mData.putByteArray(EXTRA_VALUE, value);
            onResponse(toCode(status));
        }
    }
}
