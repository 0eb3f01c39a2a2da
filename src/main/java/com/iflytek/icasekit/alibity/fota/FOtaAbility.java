/*
 * Runs a firmware upgrade over BLE by adapting the OTA characteristics to the byte-stream IBluzIO
 * that OTAManager drives. Notifications from the read characteristic are copied into
 * BleDeviceOTA's read buffer. Data the manager writes is queued and sent on the write
 * characteristic one chunk at a time, each chunk only after the previous write's callback. Notify
 * must be enabled, and a listener set through enableNotify, for device replies to reach the buffer
 * and for progress, errors and completion to reach the caller. The flags mUpgrading and
 * mNotifyEnable are shared with the BLE callbacks, which clear them on disconnect. The BLE
 * schedule delay is 0 while upgrading and is set back to 10 on failure, finish or cancel.
 */
package com.iflytek.icasekit.alibity.fota;

import android.os.Bundle;
import android.util.Log;

import com.iflytek.icasekit.ICaseKitConstants;
import com.iflytek.icasekit.ICaseKitLog;
import com.iflytek.icasekit.alibity.IAbilityListener;
import com.iflytek.icasekit.ble.connect.BleConnectManager;
import com.iflytek.icasekit.ble.connect.response.IBleConnectListener;
import com.iflytek.icasekit.ble.connect.response.IBleGeneralResponse;
import com.iflytek.icasekit.ble.connect.response.IBleNotifyListener;
import com.iflytek.icasekit.ble.connect.response.IBleResponse;
import com.iflytek.icasekit.utils.ByteUtil;
import com.iflytek.icasekit.utils.DataBuffer;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FOtaAbility implements IFOtaAbility, OTAManager.OTAListener {
    private final static String TAG = FOtaAbility.class.getSimpleName();
    private static final UUID service = UUID.fromString(ICaseKitConstants.UUID_OTA_SERVICE);
    private static final UUID characterNotify = UUID.fromString(ICaseKitConstants.UUID_OTA_CHARACTERISTIC_READ_FIFO);
    private static final UUID characterWrite = UUID.fromString(ICaseKitConstants.UUID_OTA_CHARACTERISTIC_WRITE_FIFO);


    private boolean mNotifyEnable = false;
    private IFOtaNotify mDeviceNotifyListener;

    private boolean mUpgrading = false;

    private OTAManager mOTAManager;
    private BleDeviceOTA mOtaIO;

    /**
     * Forwards notify bytes only once upgrade() has created mOtaIO; bytes arriving before that are
     * dropped.
     */
    private IBleNotifyListener mNotifyListener = new IBleNotifyListener() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            if (mOtaIO != null) {
                mOtaIO.onReceiveData(value);
            }
        }
    };

    private IBleConnectListener mBleConnectListener = new IBleConnectListener() {
        @Override
        public void onBleStatusChanged(boolean enable) {
        }

        @Override
        public void onConnectStatusChanged(boolean isConnected) {
            // On any disconnect the subscription is considered gone, so a later enableNotify
            // subscribes again instead of being skipped. Error -105 is reported only if an upgrade
            // was in progress.
            if (!isConnected) {
                mNotifyEnable = false;
                if (mUpgrading && mDeviceNotifyListener != null) {
                    // disconnected during upgrade
                    mDeviceNotifyListener.onError(-105);
                }
                mUpgrading = false;
            }
        }
    };

    private Map<String, IAbilityListener> apiListenerMap;


    public FOtaAbility() {
        apiListenerMap = Collections.synchronizedMap(new HashMap<>());

        BleConnectManager.getInstance().registerBleConnectListener(mBleConnectListener);
    }

    /**
     * Produces keys such as "<uuid>_7" for seq 7, combining the characteristic UUID and a sequence
     * number.
     */
    private String generateApiListenerKey(int seq, UUID character) {
        return String.format("%s_%d", character, seq);
    }

    @Override
    public void enableNotify(IBleResponse callback, IFOtaNotify deviceNotify) {
        // The flag is set before the asynchronous notify request, so repeated calls while it is
        // pending do nothing. When notify is already enabled, neither the callback nor the
        // listener is used.
        if (!mNotifyEnable) {
            mNotifyEnable = true;

            mDeviceNotifyListener = deviceNotify;

            BleConnectManager.getInstance().notify(service, characterNotify, new IBleGeneralResponse() {
                @Override
                public void onResponse(int status, Bundle data) {
                    // Status 0 means the subscription succeeded, and only then are incoming values
                    // routed to mNotifyListener; any other status clears the flag so the caller
                    // can try again.
                    if (status == 0) {
                        BleConnectManager.getInstance().registerNotifyListener(service, characterNotify, mNotifyListener);
                    } else {
                        mNotifyEnable = false;
                    }
                    if (callback != null) {
                        callback.onResponse(status);
                    }
                }
            });
        }
    }

    @Override
    public void disableNotify(IBleResponse callback) {
        // The listener is dropped at once, so upgrade events raised after this call are no longer
        // reported even if unnotify later fails.
        if (mNotifyEnable) {
            mNotifyEnable = false;
            mDeviceNotifyListener = null;

            BleConnectManager.getInstance().unnotify(service, characterNotify, new IBleGeneralResponse() {
                @Override
                public void onResponse(int status, Bundle data) {
                    // A failed unnotify restores the flag, yet the notify listener is unregistered
                    // whatever the status.
                    if (status != 0) {
                        mNotifyEnable = true;
                    }

                    BleConnectManager.getInstance().unregisterNotifyListener(service, characterNotify);

                    if (callback != null) {
                        callback.onResponse(status);
                    }
                }
            });
        }
    }

    /**
     * A missing file is reported as -102 even before the busy check. A second call during an
     * upgrade only logs and returns.
     */
    public void upgrade(String file) {
        boolean isFileExists = new File(file).exists();
        if (!isFileExists) {
            ICaseKitLog.e("ota failed, file not exist!");
            if (mDeviceNotifyListener != null) {
                mDeviceNotifyListener.onError(-102);
            }
            return;
        }
        if (mUpgrading) {
            ICaseKitLog.e("is upgrading!");
            return;
        }

        // Any previous manager is cancelled and released, so only one OTAManager works on mOtaIO
        // at a time.
        if (mOTAManager != null) {
            mOTAManager.cancel();
            mOTAManager.release();
        }
        // 升级期间设置回为0
        BleConnectManager.getInstance().setScheduleDelay(0);
        // A fresh IO object gives each upgrade empty read and write buffers. The listener must be
        // set before prepare(), because the status 3 callback from preparation is what starts the
        // transfer.
        mOtaIO = new BleDeviceOTA();
        mOTAManager = new OTAManager(mOtaIO);
        mOTAManager.setListener(this);
        mOTAManager.setOTAFile(file);
        mOTAManager.prepare();

        // This flag gates the chunk sender: write callbacks stop sending once it is false.
        mUpgrading = true;
    }

    /**
     * Cancelling reports nothing to the IFOtaNotify listener; it only restores the delay, frees
     * the manager and clears the flag, which halts further chunk sends and retries.
     */
    public void cancel() {
        BleConnectManager.getInstance().setScheduleDelay(10);
        if (mOTAManager != null) {
            mOTAManager.cancel();
            mOTAManager.release();
            mOTAManager = null;
        }

        mUpgrading = false;
    }

    private void send(byte[] data) {
        send(data, null);
    }

    /**
     * Write failures are only logged here; whether to resend is left to the response passed in, as
     * sendWriteBuffer does.
     */
    private void send(byte[] data, IBleGeneralResponse response) {
        BleConnectManager.getInstance().write(service, characterWrite, data, new IBleGeneralResponse() {
            @Override
            public void onResponse(int status, Bundle data) {
                if (status != 0) {
                    ICaseKitLog.e("send failed!");
                }

                if (response != null) {
                    response.onResponse(status, data);
                }
            }
        });
    }

    @Override
    public void onStatus(int status) {
        ICaseKitLog.i(String.format("FOtaAbility onStatus %d", status));
        // Only statuses 0, 3 and 5 are acted on; every other status is just logged. Status 0 maps
        // to error -100 and status 5 to onFinish, and both end the upgrade.
        switch (status) {
            case 0:
                // upgrade failed
                BleConnectManager.getInstance().setScheduleDelay(10);
                mUpgrading = false;
                if (mDeviceNotifyListener != null) {
                    mDeviceNotifyListener.onError(-100);
                }

                break;
            case 5:
                // upgrade finished
                BleConnectManager.getInstance().setScheduleDelay(10);
                mUpgrading = false;
                if (mDeviceNotifyListener != null) {
                    mDeviceNotifyListener.onFinish();
                }
                break;
            // Falls through into default, which only breaks.
            case 3:
                // prepared, start upgrading
                if (mOTAManager != null) {
                    mOTAManager.upgrade();
                }
            default:
                break;
        }
    }

    @Override
    public void onAudioDataReceived(int position, int len, byte[] data) {
        ICaseKitLog.i(String.format("FOtaAbility onAudioDataReceived position: %d, len: %d",
                position, len));
    }

    @Override
    public void onRemoteStatusReceived(RemoteStatus remoteStatus) {
        ICaseKitLog.i(String.format("FOtaAbility onRemoteStatusReceived %s", remoteStatus.toString()));
    }

    @Override
    public void onProgress(int progress, int total) {
        ICaseKitLog.i(String.format("FOtaAbility onProgress progress: %d, total: %d", progress, total));
        if (mDeviceNotifyListener != null) {
            mDeviceNotifyListener.onProgress(progress, total);
        }
    }

    /**
     * Passes the manager's own error codes to the caller unchanged, without clearing mUpgrading or
     * restoring the schedule delay.
     */
    @Override
    public void onError(int code, String message) {
        ICaseKitLog.i(String.format("FOtaAbility onError errCode: %d, errMsg: %s", code, message));
        if (mDeviceNotifyListener != null) {
            mDeviceNotifyListener.onError(code);
        }
    }

    class BleDeviceOTA implements IBluzIO {
        /**
         * Filled by onReceiveData from BLE notifications and drained by the read methods that
         * OTAManager calls.
         */
        private final DataBuffer.ReadDataBuffer mReadBuffer = new DataBuffer.ReadDataBuffer();
        /**
         * Its onStart callback starts sendWriteBuffer, which then keeps itself going through write
         * callbacks.
         */
        private final DataBuffer.WriteDataBuffer mWriteBuffer = new DataBuffer.WriteDataBuffer(new DataBuffer.WriteCallback() {
            @Override
            public void onStart() {
                sendWriteBuffer();
            }
        });

        public BleDeviceOTA() {
        }

        private void sendWriteBuffer() {
            final byte[] buffer = mWriteBuffer.getBuffer();
            ByteUtil.byteToString(buffer);
            send(buffer, new IBleGeneralResponse() {
                @Override
                public void onResponse(int status, Bundle data) {
                    // Checked on every write result, so a cancel, failure, finish or disconnect
                    // stops the chain, including retries.
                    if (!mUpgrading) {
                        ICaseKitLog.e("not upgrade, stop sendWriteBuffer");
                        return;
                    }
                    // After a successful write, next() is called on the buffer once it reports its
                    // end; otherwise the following chunk is fetched and sent.
                    if (status == 0) {
                        if (mWriteBuffer.isEnd()) {
                            mWriteBuffer.next();
                        } else {
                            sendWriteBuffer();
                        }
                    } else {
                        // retry the same chunk
                        send(buffer, this);
                    }
                }
            });
        }

        public void onReceiveData(byte[] value) {
            // The chunk length is recorded before its bytes are written into the read buffer.
            mReadBuffer.add(value.length);
            mReadBuffer.write(value);
        }

        @Override
        public void write(byte[] data) throws Exception {
            // When the buffer refuses the data, it is dropped and only logged.
            if (!mWriteBuffer.add(data)) {
                Log.i(TAG, "too much command, dump:" + data.toString());
            }
        }

        @Override
        public int read(byte[] buffer, int offset, int readSize) throws Exception {
            int readLength = mReadBuffer.read(buffer, offset, readSize);
            return readLength;
        }

        @Override
        public int readInt() throws Exception {
            // ByteBuffer reads big-endian, so bytes 00 00 01 02 give 258.
            byte[] bytes = new byte[4];
            read(bytes, 0, 4);
            return ByteBuffer.wrap(bytes).getInt();
        }

        @Override
        public short readShort() throws Exception {
            byte[] bytes = new byte[2];
            read(bytes, 0, 2);
            return ByteBuffer.wrap(bytes).getShort();
        }

        @Override
        public int read() throws Exception {
            byte[] bytes = new byte[1];
            read(bytes, 0, 1);
            // The mask turns a signed byte into 0–255, so 0xFF gives 255 rather than -1.
            return bytes[0] & 0xff;
        }

        @Override
        public void flush() throws Exception {

        }
    }
}
