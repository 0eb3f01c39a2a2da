package com.iflytek.icasekit.ble.connect.response;

import java.util.UUID;

/**
 * GATT events of the connection, delivered on the connection's worker thread; a listener
 * overrides the ones it waits for.
 */
public interface IBleGattCallback {
    /**
     * Every event defaults to doing nothing, so a request overrides only the events it waits for,
     * as BleWriteRequest does with onCharacteristicWrite.
     */
    default void onConnectionStateChange(int status, int newState) {
    }

    default void onServicesDiscovered(int status) {
    }

    default void onCharacteristicRead(UUID serviceUuid, UUID characteristicUuid, int status, byte[] value) {
    }

    default void onCharacteristicWrite(UUID serviceUuid, UUID characteristicUuid, int status, byte[] value) {
    }

    default void onDescriptorRead(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid, int status, byte[] value) {
    }

    default void onDescriptorWrite(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid, int status) {
    }

    default void onReadRemoteRssi(int rssi, int status) {
    }

    default void onMtuChanged(int mtu, int status) {
    }
}
