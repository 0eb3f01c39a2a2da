/*
 * Reads the link's signal strength and answers with it.
 */
package com.iflytek.icasekit.ble.connect.request;

import com.iflytek.icasekit.ble.connect.response.IBleGeneralResponse;

/**
 * Reads the signal strength of the link; answered under EXTRA_RSSI.
 */
public class BleReadRssiRequest extends BleRequest {

    public BleReadRssiRequest(IBleGeneralResponse response) {
        super(response);
    }

    @Override
    protected boolean start() {
        return mBleConnectCore.readRemoteRssi();
    }

    @Override
    public void onReadRemoteRssi(int rssi, int status) {
        // The event carries no identifier, so the first RSSI event after start answers this
        // request; the value is stored even on failure.
        mData.putInt(EXTRA_RSSI, rssi);
        onResponse(toCode(status));
    }
}
