/*
 * Declares the operations a connection core offers the requests for one device's GATT link:
 * opening and closing, service discovery, characteristic and descriptor reads and writes,
 * notification and indication toggles, RSSI, MTU and cache refresh. Most operations return a
 * boolean. Listeners of type IBleGattCallback are registered and cleared one at a time.
 */
package com.iflytek.icasekit.ble.connect;

import android.bluetooth.BluetoothGattService;

import com.iflytek.icasekit.ble.connect.response.IBleGattCallback;

import java.util.ArrayList;
import java.util.UUID;

public interface IBleConnectCore {
    ArrayList<BluetoothGattService> getGattProfile();
    int getCurrentStatus();

    void registerGattResponseListener(IBleGattCallback gattCallback);

    void clearGattResponseListener(IBleGattCallback gattCallback);

    boolean openGatt();

    void closeGatt();

    boolean discoverService();

    boolean readCharacteristic(UUID serviceUuid, UUID characteristicUuid);

    boolean writeCharacteristic(UUID serviceUuid, UUID characteristicUuid, byte[] data);

    boolean writeCharacteristicWithNoRsp(UUID serviceUuid, UUID characteristicUuid, byte[] data);

    boolean readDescriptor(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid);

    boolean writeDescriptor(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid, byte[] data);

    /**
     * Unlike the other operations, the notification and indication setters return an int status
     * rather than a boolean.
     */
    int setCharacteristicNotification(UUID serviceUuid, UUID characteristicUuid, boolean isEnabled);

    int setCharacteristicIndication(UUID serviceUuid, UUID characteristicUuid, boolean isEnabled);

    boolean readRemoteRssi();

    boolean requestMtu(int mtu);

    boolean refreshDeviceCache();
}
