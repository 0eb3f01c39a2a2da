package com.iflytek.icasekit.ble.connect.request;

import com.iflytek.icasekit.ble.connect.response.IBleGeneralResponse;

/**
 * Asks for a larger packet size; the size agreed is answered under EXTRA_MTU.
 */
public class BleMtuRequest extends BleRequest {
    private final int mMtu;

    public BleMtuRequest(int mtu, IBleGeneralResponse response) {
        super(response);
        mMtu = mtu;
    }

    @Override
    protected boolean start() {
        // False, and so CODE_FAILED, when there is no link.
        return mBleConnectCore.requestMtu(mMtu);
    }

    @Override
    public void onMtuChanged(int mtu, int status) {
        // Stored even when the status reports failure, so EXTRA_MTU is present with either code.
        mData.putInt(EXTRA_MTU, mtu);
        onResponse(toCode(status));
    }
}
