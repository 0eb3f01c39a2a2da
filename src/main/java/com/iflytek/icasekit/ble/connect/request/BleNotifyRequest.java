package com.iflytek.icasekit.ble.connect.request;

import com.iflytek.icasekit.ble.connect.response.IBleGeneralResponse;

import java.util.UUID;

/**
 * Switches notifications of a characteristic on, answered when the card has taken the
 * configuration descriptor write.
 */
public class BleNotifyRequest extends BleRequest {
    protected final UUID mServiceUuid;
    protected final UUID mCharacteristicUuid;

    public BleNotifyRequest(UUID serviceUuid, UUID characteristicUuid, IBleGeneralResponse response) {
        super(response);
        mServiceUuid = serviceUuid;
        mCharacteristicUuid = characteristicUuid;
    }

    /**
     * Starts the descriptor write; 0 when started, otherwise the failure code.
     */
    protected int enable() {
        return mBleConnectCore.setCharacteristicNotification(mServiceUuid, mCharacteristicUuid, true);
    }

    @Override
    protected boolean start() {
        int code = enable();
        // Any code other than CODE_STARTED is answered at once with that code, for example -4 when
        // the configuration descriptor is missing. Returning true keeps process() from answering a
        // second time with CODE_FAILED.
        if (code != 0) {
            onResponse(code);
        }
        return true;
    }

    @Override
    public void onDescriptorWrite(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid, int status) {
        // Only the service and characteristic are matched; the descriptor written by enable() is
        // always the client configuration one.
        if (mServiceUuid.equals(serviceUuid) && mCharacteristicUuid.equals(characteristicUuid)) {
            onResponse(toCode(status));
        }
    }
}
