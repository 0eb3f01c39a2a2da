package com.iflytek.icasekit.ble.connect.request;

import com.iflytek.icasekit.ble.connect.response.IBleGeneralResponse;

/**
 * Drops the phone's cached copy of the card's services; answered at once.
 */
public class BleRefreshCacheRequest extends BleRequest {

    public BleRefreshCacheRequest(IBleGeneralResponse response) {
        super(response);
    }

    @Override
    protected boolean start() {
        // Answered inside start(), so the timeout that process() posted is removed before it can
        // fire.
        onResponse(mBleConnectCore.refreshDeviceCache() ? CODE_SUCCESS : CODE_FAILED);
        return true;
    }
}
