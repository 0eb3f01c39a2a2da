/*
 * Brings a card to SERVICE_READY from whichever state the core is in, and answers once discovery
 * finishes or the link fails.
 */
package com.iflytek.icasekit.ble.connect.request;

import android.bluetooth.BluetoothProfile;

import com.iflytek.icasekit.ble.connect.BleConnectCore;
import com.iflytek.icasekit.ble.connect.BleConnectOption;
import com.iflytek.icasekit.ble.connect.response.IBleGeneralResponse;

/**
 * Opens the link and discovers the card's services; succeeds at once when they are already ready.
 */
public class BleConnectRequest extends BleRequest {
    private final BleConnectOption mOption;

    public BleConnectRequest(BleConnectOption option, IBleGeneralResponse response) {
        super(response);
        mOption = option;
    }

    @Override
    protected int getTimeout() {
        // One timer covers both phases; with default options 30000 + 30000 gives 60000 ms.
        return mOption.getConnectTimeout() + mOption.getServiceDiscoverTimeout();
    }

    @Override
    protected boolean start() {
        int status = mBleConnectCore.getCurrentStatus();
        if (status == BleConnectCore.STATUS_SERVICE_READY) {
            onResponse(CODE_SUCCESS);
            // Already answered; returning true keeps process from reporting a failure.
            return true;
        }
        if (status == BleConnectCore.STATUS_CONNECTED) {
            return mBleConnectCore.discoverService();
        }
        return mBleConnectCore.openGatt();
    }

    @Override
    public void onConnectionStateChange(int status, int newState) {
        // 0 is the GATT success status; discovery starts as soon as the link is up.
        if (status == 0 && newState == BluetoothProfile.STATE_CONNECTED) {
            if (!mBleConnectCore.discoverService()) {
                onResponse(CODE_FAILED);
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != 0) {
            onResponse(CODE_FAILED);
        }
    }

    @Override
    public void onServicesDiscovered(int status) {
        // When the status was success, the core moved to SERVICE_READY before this runs.
        onResponse(toCode(status));
    }
}
