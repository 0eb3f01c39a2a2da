/*
 * Sends JSON requests to a BLE device and routes its JSON replies back to per-request listeners,
 * while device-initiated events go to a single notify listener. Each request goes through
 * commonRequest, which stores the listener in apiListenerMap under a key built from the service
 * UUID and the request's optNum, then writes the bytes to the write characteristic. Replies arrive
 * on the notify characteristic in onNotify, which joins packets up to a trailing '\0', decodes
 * UTF-8 and looks up the listener by optNum; optNum 0 goes to handleNotifyCallback instead. The
 * reply path, a failed write and a disconnect each remove a listener under the map's lock before
 * calling it, so whichever comes first wins. enableNotify must succeed before any reply or event
 * can be received.
 */
package com.iflytek.icasekit.alibity.device;

import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.icasekit.ICaseKitConstants;
import com.iflytek.icasekit.ICaseKitContext;
import com.iflytek.icasekit.ICaseKitLog;
import com.iflytek.icasekit.alibity.IAbilityListener;
import com.iflytek.icasekit.alibity.model.BaseRequest;
import com.iflytek.icasekit.alibity.model.BaseResponse;
import com.iflytek.icasekit.alibity.model.BleSpeedReq;
import com.iflytek.icasekit.alibity.model.BleSpeedResp;
import com.iflytek.icasekit.alibity.model.BleStatusReq;
import com.iflytek.icasekit.alibity.model.BleStatusResp;
import com.iflytek.icasekit.alibity.model.DebugModeReq;
import com.iflytek.icasekit.alibity.model.DebugModeResp;
import com.iflytek.icasekit.alibity.model.DeleteFileReq;
import com.iflytek.icasekit.alibity.model.DeleteFileResp;
import com.iflytek.icasekit.alibity.model.DomainReq;
import com.iflytek.icasekit.alibity.model.DomainResp;
import com.iflytek.icasekit.alibity.model.FileInfoReq;
import com.iflytek.icasekit.alibity.model.FileInfoResp;
import com.iflytek.icasekit.alibity.model.FileListReq;
import com.iflytek.icasekit.alibity.model.FileListResp;
import com.iflytek.icasekit.alibity.model.MicSwitchReq;
import com.iflytek.icasekit.alibity.model.MicSwitchResp;
import com.iflytek.icasekit.alibity.model.NotifyResponse;
import com.iflytek.icasekit.alibity.model.OriginAudioReq;
import com.iflytek.icasekit.alibity.model.OriginAudioResp;
import com.iflytek.icasekit.alibity.model.OtaModeReq;
import com.iflytek.icasekit.alibity.model.OtaModeResp;
import com.iflytek.icasekit.alibity.model.PeriodReq;
import com.iflytek.icasekit.alibity.model.PeriodResp;
import com.iflytek.icasekit.alibity.model.PowerOffReq;
import com.iflytek.icasekit.alibity.model.PowerOffResp;
import com.iflytek.icasekit.alibity.model.ReFactoryReq;
import com.iflytek.icasekit.alibity.model.ReFactoryResp;
import com.iflytek.icasekit.alibity.model.RebootReq;
import com.iflytek.icasekit.alibity.model.RebootResp;
import com.iflytek.icasekit.alibity.model.RecordCtrlReq;
import com.iflytek.icasekit.alibity.model.RecordCtrlResp;
import com.iflytek.icasekit.alibity.model.RecordSplitReq;
import com.iflytek.icasekit.alibity.model.RecordSplitResp;
import com.iflytek.icasekit.alibity.model.RenameFileReq;
import com.iflytek.icasekit.alibity.model.RenameFileResp;
import com.iflytek.icasekit.alibity.model.ResponseFactory;
import com.iflytek.icasekit.alibity.model.ScanWifiListReq;
import com.iflytek.icasekit.alibity.model.ScanWifiListResp;
import com.iflytek.icasekit.alibity.model.SelfCheckReq;
import com.iflytek.icasekit.alibity.model.SelfCheckResp;
import com.iflytek.icasekit.alibity.model.SysInfoReq;
import com.iflytek.icasekit.alibity.model.SysInfoResp;
import com.iflytek.icasekit.alibity.model.SysTimeReq;
import com.iflytek.icasekit.alibity.model.SysTimeResp;
import com.iflytek.icasekit.alibity.model.UploadFileReq;
import com.iflytek.icasekit.alibity.model.UploadFileResp;
import com.iflytek.icasekit.alibity.model.UserInfoReq;
import com.iflytek.icasekit.alibity.model.UserInfoResp;
import com.iflytek.icasekit.alibity.model.WifiDeleteReq;
import com.iflytek.icasekit.alibity.model.WifiDeleteResp;
import com.iflytek.icasekit.alibity.model.WifiListReq;
import com.iflytek.icasekit.alibity.model.WifiListResp;
import com.iflytek.icasekit.alibity.model.WifiReq;
import com.iflytek.icasekit.alibity.model.WifiResp;
import com.iflytek.icasekit.alibity.model.WifiStatusReq;
import com.iflytek.icasekit.alibity.model.WifiStatusResp;
import com.iflytek.icasekit.alibity.model.WifiUploadFileReq;
import com.iflytek.icasekit.alibity.model.WifiUploadFileResp;
import com.iflytek.icasekit.ble.connect.BleConnectManager;
import com.iflytek.icasekit.ble.connect.response.IBleConnectListener;
import com.iflytek.icasekit.ble.connect.response.IBleGeneralResponse;
import com.iflytek.icasekit.ble.connect.response.IBleNotifyListener;
import com.iflytek.icasekit.ble.connect.response.IBleResponse;
import com.iflytek.icasekit.utils.GsonUtil;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DeviceAbility implements IDeviceAbility {
    /**
     * All traffic uses one service: requests are written to characterWrite, and replies and events
     * are read from characterNotify. The service UUID is also part of every apiListenerMap key.
     */
    private static final UUID service = UUID.fromString(ICaseKitConstants.UUID_SERVICE);
    private static final UUID characterNotify = UUID.fromString(ICaseKitConstants.UUID_CHARACTERISTIC_READ_FIFO);
    private static final UUID characterWrite = UUID.fromString(ICaseKitConstants.UUID_CHARACTERISTIC_WRITE_FIFO);

    public DeviceAbility() {
        // Registered at construction, so a disconnect fails pending requests whether or not
        // enableNotify has been called.
        BleConnectManager.getInstance().registerBleConnectListener(mBleConnectListener);
    }

    private boolean mBindDevice = false;
    /**
     * Guards enableNotify and disableNotify so a repeated call does nothing. It is set before the
     * BLE call finishes, rolled back in that call's callback when it fails, and reset on
     * disconnect so the next enableNotify subscribes again.
     */
    private boolean mNotifyEnable = false;

    /**
     * Receives device-initiated events (optNum 0); set by enableNotify and cleared by
     * disableNotify.
     */
    private IDeviceNotify mDeviceNotifyListener;

    private IBleConnectListener mBleConnectListener = new IBleConnectListener() {
        @Override
        public void onConnectStatusChanged(boolean isConnected) {
            // Only a disconnect does anything: both flags are reset and every pending request is
            // failed.
            if (!isConnected) {
                mBindDevice = false;
                mNotifyEnable = false;
                final List<IAbilityListener> pending;
                // Copy and clear happen under the map's own lock, the same one
                // unregisterApiListener takes, so a racing reply or failed write either removes
                // the listener first or finds it gone, and no listener is failed by both paths.
                // onError then runs outside the lock, so listener code never runs while the map is
                // locked.
                synchronized (apiListenerMap) {
                    pending = new ArrayList<>(apiListenerMap.values());
                    apiListenerMap.clear();
                }
                for (IAbilityListener pendingListener : pending) {
                    pendingListener.onError();
                }
            }
        }

        // Adapter on/off changes are ignored; only the connection state matters here.
        @Override
        public void onBleStatusChanged(boolean isEnable) {
        }
    };

    private IBleNotifyListener mNotifyListener = new IBleNotifyListener() {
        @Override
        public void onNotify(UUID service, UUID characteristic, final byte[] value) {
            try {
                // Bytes are kept one char per byte until the message is complete, then decoded as
                // UTF-8, so a multi-byte character split across two packets is rebuilt intact.
                String content = new String(value, StandardCharsets.ISO_8859_1);
                if (TextUtils.isEmpty(content)) {
                    return;
                }

                // a complete message ends with '\0'; partial packets are buffered
                if (!content.endsWith("\0")) {
                    ICaseKitLog.w("result not complete, wait next package");
                    // Example: packet one is '{"a":1' with no '\0' and is stored here; packet two
                    // is '}\0', so the stored text is put in front of it below.
                    cacheBuffer.append(content);
                    return;
                }

                String temp = cacheBuffer.toString();
                if (!TextUtils.isEmpty(temp)) {
                    content = temp + content;
                }
                // With a 3-byte character split 2+1 across packets, each byte became one char
                // above, so turning the joined text back into bytes restores the exact 3 bytes
                // before the UTF-8 decode.
                content = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);

                // trim drops the trailing '\0' along with any whitespace, since it strips every
                // char up to U+0020.
                final String contentTrim = content.trim();
                // The buffer is emptied before the JSON is parsed, so a message that fails to
                // parse and lands in the catch below leaves no stale bytes in front of the next
                // one.
                cacheBuffer.setLength(0);
                ICaseKitLog.d("onNotify, after handle: " + contentTrim);
                // This first parse only reads optNum and opt to choose a route; the full typed
                // parse happens later, inside the posted Runnable.
                final BaseResponse baseResponse = GsonUtil.jsonStrToObj(contentTrim, BaseResponse.class);
                // optNum 0 marks a message the device sent on its own; because of the return below
                // it never reaches a pending request.
                if (baseResponse.optNum == 0) {
                    ICaseKitLog.d("receive device notify");

                    if (mDeviceNotifyListener != null) {
                        // The listener is read again when the Runnable runs. If disableNotify sets
                        // it to null first, the notify is skipped.
                        ICaseKitContext.post(new Runnable() {
                            @Override
                            public void run() {
                                IDeviceNotify notifyListener = mDeviceNotifyListener;
                                if (notifyListener != null) {
                                    handleNotifyCallback(contentTrim, notifyListener);
                                }
                            }
                        });
                    }

                    return;
                }

                // Same key commonRequest registered for the request with this optNum; a reply
                // whose optNum has no pending listener is dropped.
                String key = generateApiListenerKey(baseResponse.optNum, service);
                final IAbilityListener listener = apiListenerMap.get(key);
                if (listener != null) {
                    ICaseKitContext.post(new Runnable() {
                        @Override
                        public void run() {
                            // ResponseFactory picks the response class from opt, not from the
                            // listener's declared type.
                            BaseResponse response = ResponseFactory.parseResponse(baseResponse.opt, contentTrim);
                            // A file list can arrive as several replies, so its listener stays
                            // registered until a reply with isLast == 1. Every other response type
                            // is one-shot. A final reply first takes its listener out of the map and
                            // is dropped if a disconnect (which fails every pending listener) or a
                            // failed write took it first, so no listener is answered twice.
                            boolean last = !(response instanceof FileListResp)
                                    || ((FileListResp) response).isLast == 1;
                            // Example: file list replies with isLast 0, 0, 1: the first two only
                            // check that the listener is still mapped and leave it there; the
                            // third removes it and is delivered only if that removal succeeded.
                            if (last ? !unregisterApiListener(key, listener) : apiListenerMap.get(key) != listener) {
                                return;
                            }
                            listener.onResponse(response);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Example: optNum 7 gives the service UUID text, an underscore and 7. The key has no per-call
     * part, so a second request with the same optNum replaces the first one's listener in the map.
     */
    private String generateApiListenerKey(int optNum, UUID service) {
        return String.format("%s_%d", service, optNum);
    }

    /**
     * synchronizedMap makes each single call atomic; compound steps (check-then-remove,
     * copy-then-clear) also lock on the map itself, which is the mutex synchronizedMap uses.
     */
    private Map<String, IAbilityListener> apiListenerMap = Collections.synchronizedMap(new HashMap<>());

    /**
     * Holds the Latin-1 chars of a message whose trailing '\0' has not arrived yet; only onNotify
     * reads or writes it.
     */
    private StringBuilder cacheBuffer = new StringBuilder();

    private void registerApiListener(int optNum, UUID service, IAbilityListener listener) {
        String key = generateApiListenerKey(optNum, service);
        apiListenerMap.put(key, listener);
    }

    /**
     * Builds the key and defers to the identity check in the String overload.
     */
    private boolean unregisterApiListener(int optNum, UUID service, IAbilityListener listener) {
        String key = generateApiListenerKey(optNum, service);
        return unregisterApiListener(key, listener);
    }

    /** Removes the key's listener if it is still this one; false when something else took it first. */
    private boolean unregisterApiListener(String key, IAbilityListener listener) {
        synchronized (apiListenerMap) {
            // Compared by identity, so a caller holding an older listener cannot remove a newer
            // one registered under the same key.
            if (apiListenerMap.get(key) != listener) {
                return false;
            }
            apiListenerMap.remove(key);
            return true;
        }
    }

    private void handleNotifyCallback(String contentTrim, IDeviceNotify notify) {
        // Parsed a second time, into NotifyResponse; which of its fields are filled depends on
        // opt.
        NotifyResponse response = GsonUtil.jsonStrToObj(contentTrim, NotifyResponse.class);
        // Each listed opt calls exactly one IDeviceNotify method with fields from the message; an
        // opt not listed here is ignored without error.
        switch (response.opt) {
            case 81004: {
                notify.onBatteryStatus(response.batLevel);
                break;
            }
            case 82019: {
                notify.onMicStatus(response.status);
                break;
            }
            case 81011: {
                notify.onDiskMountStatus(response.status);
                break;
            }
            case 81001: {
                notify.onRecordStatus(response.fileName, response.status);
                break;
            }
            case 81006: {
                notify.onOTAStatus(response.status);
                break;
            }

            case 81010: {
                notify.onBatteryTempStatus(response.batTemp);
                break;
            }
            case 81007: {
                notify.onCheckUserId();
                break;
            }
            case 81008: {
                notify.onPowerOff(response.reason);
                break;
            }
            case 81005: {
                notify.onSliceAudio(response.fileName);
                break;
            }
            case 81009: {
                notify.onUploadFileError(response.fileName, response.errCode);
                break;
            }
            case 81003: {
                notify.onChargingStatus(response.status);
                break;
            }
            case 81002: {
                notify.onDiskFullStatus(response.diskFull);
                break;
            }

            case 81020: {
                notify.onWIFIStatus(response.status);
                break;
            }
            case 81021: {
                notify.onWIFIUploadStatus(response.fileName, response.status);
                break;
            }
        }
    }

    /**
     * common request
     */
    private void commonRequest(final BaseRequest request, final IAbilityListener listener) {
        try {
            ICaseKitLog.d("commonRequest: " + request.getRequestText());
            // Registered before the write so a reply that arrives ahead of the write callback
            // still finds its listener.
            registerApiListener(request.optNum, service, listener);

            // Code 0 here only means the write went out; the response itself comes later through
            // onNotify.
            BleConnectManager.getInstance().write(service, characterWrite, request.getBytes(), new IBleGeneralResponse() {
                @Override
                public void onResponse(int code, Bundle bundle) {
                    // On a failed write the listener is removed and failed only if it is still the
                    // one mapped; if a reply or a disconnect got there first, nothing more
                    // happens.
                    if (code != 0 && unregisterApiListener(request.optNum, service, listener)) {
                        listener.onError();
                    }
                }
            });
        } catch (UnsupportedEncodingException e) {
            // getBytes can throw while encoding the request text; nothing is written then, and the
            // caller gets onError.
            e.printStackTrace();
            listener.onError();
        }
    }

    /**
     * bind device
     */
    private void bindDevice(UserInfoReq request, final IAbilityListener<UserInfoResp> listener) {
        ICaseKitLog.d("bindDevice: " + request.getRequestText());
        // The wrapper forwards both callbacks unchanged to the caller's listener.
        commonRequest(request, new IAbilityListener<UserInfoResp>() {
            @Override
            public void onResponse(final UserInfoResp response) {
                listener.onResponse(response);
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }

    /**
     * unbind device
     */
    private void unBindDevice(UserInfoReq request, final IAbilityListener<UserInfoResp> listener) {
        ICaseKitLog.d("bindDevice: " + request.getRequestText());
        // Same forwarding as bindDevice; only setUserInfo decides which of the two runs.
        commonRequest(request, new IAbilityListener<UserInfoResp>() {
            @Override
            public void onResponse(final UserInfoResp response) {
                listener.onResponse(response);
            }

            @Override
            public void onError() {
                listener.onError();
            }
        });
    }

    @Override
    public void getSystemInfo(SysInfoReq request, IAbilityListener<SysInfoResp> listener) {
        ICaseKitLog.d("getSystemInfo: " + request.getRequestText());
        // Like every request method below, this logs the request and leaves registration, writing
        // and failure handling to commonRequest.
        commonRequest(request, listener);
    }

    @Override
    public void getFileList(FileListReq request, IAbilityListener<FileListResp> listener) {
        ICaseKitLog.d("getFileList: " + request.getRequestText());
        // The listener can get several FileListResp calls; it stays registered until a reply with
        // isLast == 1.
        commonRequest(request, listener);
    }

    @Override
    public void deleteFile(DeleteFileReq request, IAbilityListener<DeleteFileResp> listener) {
        ICaseKitLog.d("deleteFile: " + request.getRequestText());
        commonRequest(request, listener);
    }

    @Override
    public void renameFile(RenameFileReq request, IAbilityListener<RenameFileResp> listener) {
        ICaseKitLog.d("renameFile: " + request.getRequestText());
        commonRequest(request, listener);
    }

    @Override
    public void getFileInfo(FileInfoReq request, IAbilityListener<FileInfoResp> listener) {
        ICaseKitLog.d("getFileInfo: " + request.getRequestText());
        commonRequest(request, listener);
    }

    @Override
    public void restoreFactory(ReFactoryReq request, IAbilityListener<ReFactoryResp> listener) {
        ICaseKitLog.d("restoreFactory: " + request.getRequestText());
        commonRequest(request, listener);
    }

    @Override
    public void setUserInfo(UserInfoReq request, IAbilityListener<UserInfoResp> listener) {
        // unbind 0 binds; any other value, such as 1, unbinds. Both paths send the same request
        // through commonRequest.
        if (request.unbind == 0) {
            bindDevice(request, listener);
        } else {
            unBindDevice(request, listener);
        }
    }

    @Override
    public void saveOriginAudio(OriginAudioReq request, IAbilityListener<OriginAudioResp> listener) {
        ICaseKitLog.d("saveOriginAudio: " + request.getRequestText());
        commonRequest(request, listener);
    }

    @Override
    public void debugMode(DebugModeReq request, IAbilityListener<DebugModeResp> listener) {
        ICaseKitLog.d("debugMode: " + request.getRequestText());
        commonRequest(request, listener);

    }

    @Override
    public void reboot(RebootReq request, IAbilityListener<RebootResp> listener) {
        ICaseKitLog.d("reboot: " + request.getRequestText());
        commonRequest(request, listener);

    }

    @Override
    public void setBleSpeed(BleSpeedReq request, IAbilityListener<BleSpeedResp> listener) {
        ICaseKitLog.d("setBleSpeed: " + request.getRequestText());
        commonRequest(request, listener);

    }

    @Override
    public void powerOff(PowerOffReq request, IAbilityListener<PowerOffResp> listener) {
        ICaseKitLog.d("powerOff: " + request.getRequestText());
        commonRequest(request, listener);

    }

    @Override
    public void setOtaMode(OtaModeReq request, IAbilityListener<OtaModeResp> listener) {
        ICaseKitLog.d("setOtaMode: " + request.getRequestText());
        commonRequest(request, listener);

    }

    @Override
    public void ctrlRecord(RecordCtrlReq request, IAbilityListener<RecordCtrlResp> listener) {
        ICaseKitLog.d("ctrlRecord: " + request.getRequestText());
        commonRequest(request, listener);

    }

    @Override
    public void uploadFile(UploadFileReq request, IAbilityListener<UploadFileResp> listener) {
        ICaseKitLog.d("uploadFile: " + request.getRequestText());
        commonRequest(request, listener);

    }

    @Override
    public void setRecordSplitInterval(RecordSplitReq request, IAbilityListener<RecordSplitResp> listener) {
        ICaseKitLog.d("setRecordSplitInterval: " + request.getRequestText());
        commonRequest(request, listener);

    }

    @Override
    public void switchMic(MicSwitchReq request, IAbilityListener<MicSwitchResp> listener) {
        ICaseKitLog.d("switchMic: " + request.getRequestText());
        commonRequest(request, listener);

    }

    @Override
    public void enableNotify(final IBleResponse callback, IDeviceNotify notify) {
        // Only the first call while disabled does anything; later calls neither replace the notify
        // listener nor call the callback.
        if (mNotifyEnable == false) {
            mNotifyEnable = true;
            // Set before the BLE call so events arriving right after subscription already have a
            // listener.
            mDeviceNotifyListener = notify;
            BleConnectManager.getInstance().notify(service, characterNotify, new IBleGeneralResponse() {
                @Override
                public void onResponse(int code, Bundle data) {
                    if (code == 0) {
                        // mNotifyListener is attached only after a successful subscribe; without
                        // it no reply or event reaches onNotify.
                        BleConnectManager.getInstance().registerNotifyListener(service, characterNotify, mNotifyListener);
                    } else {
                        // Reset so a later enableNotify can try again.
                        mNotifyEnable = false;
                    }
                    if (callback != null) {
                        // The callback gets the raw BLE result code, where 0 means success.
                        callback.onResponse(code);
                    }
                }
            });
        }
    }

    @Override
    public void disableNotify(final IBleResponse callback) {
        // Only acts while enabled; a call while disabled does not call the callback.
        if (mNotifyEnable == true) {
            mNotifyEnable = false;
            // Cleared at once, so Runnables already posted from onNotify read null and skip their
            // event.
            mDeviceNotifyListener = null;
            BleConnectManager.getInstance().unnotify(service, characterNotify, new IBleGeneralResponse() {
                @Override
                public void onResponse(int code, Bundle data) {
                    if (code != 0) {
                        // If unsubscribing fails the flag is restored, so a later disableNotify
                        // tries again; mDeviceNotifyListener stays null either way.
                        mNotifyEnable = true;
                    }
                    // The notify listener is detached whatever the result code.
                    BleConnectManager.getInstance().unregisterNotifyListener(service, characterNotify);
                    if ( callback != null ) {
                        callback.onResponse(code);
                    }
                }
            });
        }
    }

    @Override
    public void setSystemTime(SysTimeReq request, IAbilityListener<SysTimeResp> listener) {
        ICaseKitLog.d("setSystemTime: " + request.getRequestText());
        // As with the other request methods, a failed write or a disconnect ends in onError, and a
        // reply with the same optNum ends in onResponse.
        commonRequest(request, listener);

    }

    @Override
    public void setServiceDomain(DomainReq request, IAbilityListener<DomainResp> listener) {
        ICaseKitLog.d("setServiceDomain: " + request.getRequestText());
        commonRequest(request, listener);

    }

    @Override
    public void setUploadPeriod(PeriodReq request, IAbilityListener<PeriodResp> listener) {
        ICaseKitLog.d("setUploadPeriod: " + request.getRequestText());
        commonRequest(request, listener);

    }

    @Override
    public void setWifi(WifiReq request, IAbilityListener<WifiResp> listener) {
        ICaseKitLog.d("setWifi: " + request.getRequestText());
        commonRequest(request, listener);

    }

    @Override
    public void deleteWifi(WifiDeleteReq request, IAbilityListener<WifiDeleteResp> listener) {
        ICaseKitLog.d("deleteWifi: " + request.getRequestText());
        commonRequest(request, listener);

    }

    @Override
    public void scanWifiList(ScanWifiListReq request, IAbilityListener<ScanWifiListResp> listener) {
        ICaseKitLog.d("scanWifiList: " + request.getRequestText());
        // A reply that is not a FileListResp is one-shot: its listener is removed when the first
        // reply for that optNum is delivered.
        commonRequest(request, listener);
    }

    @Override
    public void wifiUploadFile(WifiUploadFileReq request, IAbilityListener<WifiUploadFileResp> listener) {
        ICaseKitLog.d("wifiUploadFile: " + request.getRequestText());
        commonRequest(request, listener);
    }

    @Override
    public void setWifiStatus(WifiStatusReq request, IAbilityListener<WifiStatusResp> listener) {
        ICaseKitLog.d("setWifiStatus: " + request.getRequestText());
        commonRequest(request, listener);
    }

    @Override
    public void setBleStatus(BleStatusReq request, IAbilityListener<BleStatusResp> listener) {
        ICaseKitLog.d("setBleStatus: " + request.getRequestText());
        commonRequest(request, listener);
    }

    @Override
    public void getWifiList(WifiListReq request, IAbilityListener<WifiListResp> listener) {
        ICaseKitLog.d("getWifiList: " + request.getRequestText());
        commonRequest(request, listener);
    }

    @Override
    public void setSelfCheck(SelfCheckReq request, IAbilityListener<SelfCheckResp> listener) {
        ICaseKitLog.d("setSelfCheck: " + request.getRequestText());
        // Same path as the other requests: the optNum carried by SelfCheckReq decides which reply
        // is routed to this listener.
        commonRequest(request, listener);
    }

}
