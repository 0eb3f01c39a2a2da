/*
 * Drives one BLE GATT link to a device chosen by MAC address and moves the platform's GATT
 * callbacks onto a single worker looper. Callers start operations through the IBleConnectCore
 * methods, which return at once whether the platform took the call. The outcome comes later as a
 * callback, posted to the worker thread and offered to every registered IBleGattCallback, which is
 * how queued requests learn their result. mStatus walks DISCONNECTED, CONNECTING, CONNECTED,
 * SERVICE_READY and is updated before those callbacks run, so a request reading it inside a
 * callback sees the new state. Notifications skip the request callbacks and go to the notify
 * listener alone.
 */
package com.iflytek.icasekit.ble.connect;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.icasekit.ICaseKitConstants;
import com.iflytek.icasekit.ICaseKitContext;
import com.iflytek.icasekit.ICaseKitLog;
import com.iflytek.icasekit.ble.connect.response.IBleConnectListener;
import com.iflytek.icasekit.ble.connect.response.IBleGattCallback;
import com.iflytek.icasekit.ble.connect.response.IBleNotifyListener;
import com.iflytek.icasekit.utils.BluetoothUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The GATT connection to one card. Every GATT event is moved onto the worker looper given at
 * construction and handed there to the registered request callbacks; notifications go to the notify
 * listener, and the link coming up (services ready) or going down to the connect listener.
 */
@SuppressLint("MissingPermission")
public class BleConnectCore implements IBleConnectCore {
    /**
     * Link states in the order a connection moves through them; SERVICE_READY is reached only
     * after a successful discovery on a CONNECTED link.
     */
    public static final int STATUS_DISCONNECTED = 0;
    public static final int STATUS_CONNECTING = 1;
    public static final int STATUS_CONNECTED = 2;
    public static final int STATUS_SERVICE_READY = 3;

    /** setCharacteristicNotification/Indication: the descriptor write started; its result follows. */
    public static final int CODE_STARTED = 0;
    /**
     * Negative results of the enable path; CODE_NOT_CONNECTED and CODE_FAILED carry the same
     * values as the matching BleRequest codes, so BleNotifyRequest hands them straight to
     * onResponse.
     */
    public static final int CODE_NOT_CONNECTED = -3;
    public static final int CODE_NO_CHARACTERISTIC = -4;
    public static final int CODE_FAILED = -1;

    /**
     * Parsed once from the constant string; used both to check that a characteristic can be
     * subscribed and as the descriptor that enable writes.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString(ICaseKitConstants.UUID_CLIENT_CHARACTERISTIC_CONFIG);

    private final String mMacAddress;
    private final Handler mHandler;
    /**
     * Copy-on-write because a request removes itself from inside the loops below (onResponse
     * clears its listener); the loops walk a snapshot and do not fail with a
     * ConcurrentModificationException.
     */
    private final List<IBleGattCallback> mGattCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Volatile and copied into a local by each method, because closeGatt and the disconnect
     * handler can set it to null from another thread between a check and a use.
     */
    private volatile BluetoothGatt mGatt;
    /**
     * Written on the worker thread by the GATT handlers and on the caller's thread by openGatt and
     * closeGatt.
     */
    private volatile int mStatus = STATUS_DISCONNECTED;
    private IBleNotifyListener mBleNotifyListener;
    private IBleConnectListener mBleConnectListener;

    /**
     * Platform callbacks: each handler reads what it needs from the framework objects, then posts
     * the rest to mHandler so listeners run on the worker thread.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            mHandler.post(() -> {
                ICaseKitLog.d(String.format("onConnectionStateChange status: %d, newState: %d", status, newState));
                // Taken before the update so that the connect listener hears only of the loss of a
                // link whose services were ready; a failure while connecting reaches the request
                // callbacks alone.
                boolean wasReady = mStatus == STATUS_SERVICE_READY;
                // A success with STATE_CONNECTED moves to CONNECTED; a successful event with
                // another state, such as connecting, leaves mStatus unchanged.
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    mStatus = STATUS_CONNECTED;
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    mStatus = STATUS_DISCONNECTED;
                    if (mGatt != null) {
                        mGatt.close();
                        mGatt = null;
                    }
                }
                // Runs after mStatus is updated; for example a BleConnectRequest given success
                // with STATE_CONNECTED finds the core CONNECTED and starts discovery.
                for (IBleGattCallback callback : mGattCallbacks) {
                    callback.onConnectionStateChange(status, newState);
                }
                if (wasReady && mStatus == STATUS_DISCONNECTED && mBleConnectListener != null) {
                    mBleConnectListener.onConnectStatusChanged(false);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            mHandler.post(() -> {
                ICaseKitLog.d("onServicesDiscovered status: " + status);
                // Readiness needs both a successful discovery and a CONNECTED link; a repeat
                // discovery on a SERVICE_READY link, or one after a drop, does not signal the
                // connect listener again.
                boolean ready = status == BluetoothGatt.GATT_SUCCESS && mStatus == STATUS_CONNECTED;
                if (ready) {
                    // Set before the request callbacks run, so a pending BleConnectRequest answers
                    // only once mStatus is SERVICE_READY and the listener has been told.
                    mStatus = STATUS_SERVICE_READY;
                    if (mBleConnectListener != null) {
                        mBleConnectListener.onConnectStatusChanged(true);
                    }
                }
                for (IBleGattCallback callback : mGattCallbacks) {
                    callback.onServicesDiscovered(status);
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Older overload: forwards with the characteristic's stored value, so both platform
            // paths end in the handler below.
            onCharacteristicRead(gatt, characteristic, characteristic.getValue(), status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            // The UUIDs are read on the callback thread, before posting, so the posted work does
            // not go back to the characteristic object.
            UUID service = characteristic.getService().getUuid();
            UUID uuid = characteristic.getUuid();
            mHandler.post(() -> {
                for (IBleGattCallback callback : mGattCallbacks) {
                    callback.onCharacteristicRead(service, uuid, status, value);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            UUID service = characteristic.getService().getUuid();
            UUID uuid = characteristic.getUuid();
            // The characteristic's value is taken here, before posting, and handed on with the
            // write result.
            byte[] value = characteristic.getValue();
            mHandler.post(() -> {
                for (IBleGattCallback callback : mGattCallbacks) {
                    callback.onCharacteristicWrite(service, uuid, status, value);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Same forwarding as for reads; the newer overload does the work.
            onCharacteristicChanged(gatt, characteristic, characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            UUID service = characteristic.getService().getUuid();
            UUID uuid = characteristic.getUuid();
            // Copied before posting so a later notification cannot change the bytes while this one
            // waits on the worker thread; a null value becomes an empty array, so the listener
            // never gets null.
            byte[] data = value == null ? new byte[0] : value.clone();
            mHandler.post(() -> {
                // With no notify listener set, notifications are dropped.
                if (mBleNotifyListener != null) {
                    mBleNotifyListener.onNotify(service, uuid, data);
                }
            });
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Forwards with the descriptor's stored value, as the characteristic overloads do.
            onDescriptorRead(gatt, descriptor, status, descriptor.getValue());
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status, byte[] value) {
            // The owning characteristic and service identify the target; descriptor requests
            // compare all three UUIDs with their own.
            BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
            UUID service = characteristic.getService().getUuid();
            UUID uuid = characteristic.getUuid();
            UUID descriptorUuid = descriptor.getUuid();
            mHandler.post(() -> {
                for (IBleGattCallback callback : mGattCallbacks) {
                    callback.onDescriptorRead(service, uuid, descriptorUuid, status, value);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
            UUID service = characteristic.getService().getUuid();
            UUID uuid = characteristic.getUuid();
            UUID descriptorUuid = descriptor.getUuid();
            mHandler.post(() -> {
                for (IBleGattCallback callback : mGattCallbacks) {
                    callback.onDescriptorWrite(service, uuid, descriptorUuid, status);
                }
            });
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            // RSSI and MTU events carry no UUIDs, so every registered callback gets them as they
            // are.
            mHandler.post(() -> {
                for (IBleGattCallback callback : mGattCallbacks) {
                    callback.onReadRemoteRssi(rssi, status);
                }
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            mHandler.post(() -> {
                for (IBleGattCallback callback : mGattCallbacks) {
                    callback.onMtuChanged(mtu, status);
                }
            });
        }
    };

    /**
     * Every GATT event is handled on the thread of the given looper, in the order the platform
     * delivered it.
     */
    public BleConnectCore(String macAddress, Looper looper) {
        mMacAddress = macAddress;
        mHandler = new Handler(looper);
    }

    public void setBleNotifyListener(IBleNotifyListener listener) {
        mBleNotifyListener = listener;
    }

    public void setBleConnectListener(IBleConnectListener listener) {
        mBleConnectListener = listener;
    }

    @Override
    public ArrayList<BluetoothGattService> getGattProfile() {
        BluetoothGatt gatt = mGatt;
        // A copy of the discovered services, empty when there is no GATT object.
        return gatt == null ? new ArrayList<>() : new ArrayList<>(gatt.getServices());
    }

    @Override
    public int getCurrentStatus() {
        return mStatus;
    }

    @Override
    public void registerGattResponseListener(IBleGattCallback gattCallback) {
        // A request registers when it starts and removes itself when it finishes; until then it
        // sees every event of this link.
        mGattCallbacks.add(gattCallback);
    }

    @Override
    public void clearGattResponseListener(IBleGattCallback gattCallback) {
        mGattCallbacks.remove(gattCallback);
    }

    @Override
    public boolean openGatt() {
        BluetoothAdapter adapter = BluetoothUtil.getBluetoothAdapter();
        // Refuses without touching state when Bluetooth is off or unavailable or the address is
        // malformed.
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(mMacAddress)) {
            return false;
        }
        BluetoothDevice device = adapter.getRemoteDevice(mMacAddress);
        // Set before connectGatt so a request checking status during the attempt sees CONNECTING.
        mStatus = STATUS_CONNECTING;
        try {
            // autoConnect false asks for a direct connection and TRANSPORT_LE forces the
            // low-energy transport; the object returned exists before the link is up, which is
            // reported through onConnectionStateChange.
            mGatt = device.connectGatt(ICaseKitContext.getContext(), false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
        } catch (SecurityException e) {
            ICaseKitLog.e("openGatt failed, no permission: " + e.getMessage());
            mGatt = null;
        }
        // A refused or denied attempt puts the state back to DISCONNECTED, so true means only that
        // the attempt started.
        if (mGatt == null) {
            mStatus = STATUS_DISCONNECTED;
            return false;
        }
        return true;
    }

    /**
     * Closes the link at once; a link that was up is reported lost.
     */
    @Override
    public void closeGatt() {
        // Runs on the caller's thread, not the worker; the field is cleared before disconnect and
        // close so other methods already see no link.
        boolean wasReady = mStatus == STATUS_SERVICE_READY;
        BluetoothGatt gatt = mGatt;
        mGatt = null;
        mStatus = STATUS_DISCONNECTED;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
        if (wasReady && mBleConnectListener != null) {
            // Called directly on the caller's thread, unlike the event path, which calls it on the
            // worker.
            mBleConnectListener.onConnectStatusChanged(false);
        }
    }

    @Override
    public boolean discoverService() {
        BluetoothGatt gatt = mGatt;
        // True means discovery started; its result comes through onServicesDiscovered.
        return gatt != null && gatt.discoverServices();
    }

    private BluetoothGattCharacteristic findCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        BluetoothGatt gatt = mGatt;
        // Null when there is no link, the service is unknown or the characteristic is missing; the
        // lookup uses the services of the last discovery, so it finds nothing before one.
        BluetoothGattService service = gatt == null ? null : gatt.getService(serviceUuid);
        return service == null ? null : service.getCharacteristic(characteristicUuid);
    }

    @Override
    public boolean readCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(serviceUuid, characteristicUuid);
        BluetoothGatt gatt = mGatt;
        // Each operation returns whether the platform accepted it; the outcome comes later through
        // the matching callback.
        return characteristic != null && gatt != null && gatt.readCharacteristic(characteristic);
    }

    @Override
    public boolean writeCharacteristic(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
        return write(serviceUuid, characteristicUuid, data, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
    }

    @Override
    public boolean writeCharacteristicWithNoRsp(UUID serviceUuid, UUID characteristicUuid, byte[] data) {
        return write(serviceUuid, characteristicUuid, data, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
    }

    @SuppressWarnings("deprecation")
    private boolean write(UUID serviceUuid, UUID characteristicUuid, byte[] data, int writeType) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(serviceUuid, characteristicUuid);
        BluetoothGatt gatt = mGatt;
        if (characteristic == null || gatt == null) {
            return false;
        }
        // Write type and value are set on the characteristic object right before the call, since
        // the platform sends what that object holds.
        characteristic.setWriteType(writeType);
        characteristic.setValue(data);
        return gatt.writeCharacteristic(characteristic);
    }

    @Override
    public boolean readDescriptor(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(serviceUuid, characteristicUuid);
        BluetoothGattDescriptor descriptor = characteristic == null ? null : characteristic.getDescriptor(descriptorUuid);
        BluetoothGatt gatt = mGatt;
        return descriptor != null && gatt != null && gatt.readDescriptor(descriptor);
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean writeDescriptor(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid, byte[] data) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(serviceUuid, characteristicUuid);
        BluetoothGattDescriptor descriptor = characteristic == null ? null : characteristic.getDescriptor(descriptorUuid);
        BluetoothGatt gatt = mGatt;
        if (descriptor == null || gatt == null) {
            return false;
        }
        descriptor.setValue(data);
        return gatt.writeDescriptor(descriptor);
    }

    @Override
    public int setCharacteristicNotification(UUID serviceUuid, UUID characteristicUuid, boolean isEnabled) {
        return enable(serviceUuid, characteristicUuid, isEnabled,
                isEnabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
    }

    @Override
    public int setCharacteristicIndication(UUID serviceUuid, UUID characteristicUuid, boolean isEnabled) {
        return enable(serviceUuid, characteristicUuid, isEnabled,
                isEnabled ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
    }

    /**
     * Switches the local delivery and then writes the card's configuration descriptor; CODE_STARTED
     * means the descriptor write is under way.
     */
    private int enable(UUID serviceUuid, UUID characteristicUuid, boolean isEnabled, byte[] value) {
        BluetoothGatt gatt = mGatt;
        // Checked first so a missing link is told apart from a missing characteristic.
        if (gatt == null) {
            return CODE_NOT_CONNECTED;
        }
        BluetoothGattCharacteristic characteristic = findCharacteristic(serviceUuid, characteristicUuid);
        // A characteristic without the client configuration descriptor cannot be subscribed, so it
        // counts as not found.
        if (characteristic == null || characteristic.getDescriptor(CLIENT_CONFIG) == null) {
            return CODE_NO_CHARACTERISTIC;
        }
        // Local delivery is switched before the descriptor write, so notifications the card sends
        // right after taking the write are already passed on.
        if (!gatt.setCharacteristicNotification(characteristic, isEnabled)) {
            return CODE_FAILED;
        }
        // CODE_STARTED means only that the write was accepted; the answer comes through
        // onDescriptorWrite, which BleNotifyRequest waits for.
        return writeDescriptor(serviceUuid, characteristicUuid, CLIENT_CONFIG, value) ? CODE_STARTED : CODE_FAILED;
    }

    @Override
    public boolean readRemoteRssi() {
        BluetoothGatt gatt = mGatt;
        return gatt != null && gatt.readRemoteRssi();
    }

    @Override
    public boolean requestMtu(int mtu) {
        BluetoothGatt gatt = mGatt;
        // The size agreed can differ from the one asked; it arrives through onMtuChanged.
        return gatt != null && gatt.requestMtu(mtu);
    }

    /**
     * Clears the phone's cached copy of the card's services (a hidden framework call).
     */
    @Override
    public boolean refreshDeviceCache() {
        BluetoothGatt gatt = mGatt;
        if (gatt == null) {
            return false;
        }
        try {
            // Found by reflection because the method is not public; any failure, such as the
            // method being absent, is logged and gives false.
            Object result = BluetoothGatt.class.getMethod("refresh").invoke(gatt);
            // True only when the call returned Boolean.TRUE; a null or false result gives false.
            return Boolean.TRUE.equals(result);
        } catch (Exception e) {
            ICaseKitLog.e("refreshDeviceCache failed: " + e);
            return false;
        }
    }
}
