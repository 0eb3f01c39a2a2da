/*
 * Writes bytes to one descriptor and answers when the card acknowledges that write.
 */
package com.iflytek.icasekit.ble.connect.request;

import com.iflytek.icasekit.ble.connect.response.IBleGeneralResponse;

import java.util.UUID;

/**
 * Writes a descriptor and waits for the write to be acknowledged.
 */
public class BleWriteDescriptorRequest extends BleRequest {
    private final UUID mServiceUuid;
    private final UUID mCharacteristicUuid;
    private final UUID mDescriptorUuid;
    private final byte[] mValue;

    public BleWriteDescriptorRequest(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid, byte[] value, IBleGeneralResponse response) {
        super(response);
        mServiceUuid = serviceUuid;
        mCharacteristicUuid = characteristicUuid;
        mDescriptorUuid = descriptorUuid;
        mValue = value;
    }

    @Override
    protected boolean start() {
        // False when there is no link or no such descriptor; process then answers CODE_FAILED.
        return mBleConnectCore.writeDescriptor(mServiceUuid, mCharacteristicUuid, mDescriptorUuid, mValue);
    }

    @Override
    public void onDescriptorWrite(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid, int status) {
        // Unlike BleNotifyRequest, the descriptor UUID is matched too, so a write to another
        // descriptor of the same characteristic does not answer this request.
        if (mServiceUuid.equals(serviceUuid) && mCharacteristicUuid.equals(characteristicUuid) && mDescriptorUuid.equals(descriptorUuid)) {
            onResponse(toCode(status));
        }
    }
}
