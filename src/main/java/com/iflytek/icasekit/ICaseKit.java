/*
 * Acts as a single entry point for an app to drive a BLE device. Each public command fills a
 * request object with a fixed opt code and a fresh sequence number from getOptNum, then hands it
 * to DeviceAbility; firmware upgrade goes through FOtaAbility once the device accepts OTA mode. A
 * connection listener registered in init re-enables notifications on the three abilities after
 * every connect. Their events reach private callbacks that log or track state and forward to
 * whatever app listener is currently set. Calls must follow the order getInstance, init, connect,
 * and then commands.
 */
package com.iflytek.icasekit;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;

import com.iflyrec.tjapp.ble.denoise.DenoiseEngine;
import com.iflyrec.tjapp.ble.sbc.SbcEncoder;
import com.iflytek.icasekit.alibity.IAbilityListener;
import com.iflytek.icasekit.alibity.audio.AudioAbility;
import com.iflytek.icasekit.alibity.audio.IAudioNotify;
import com.iflytek.icasekit.alibity.device.DeviceAbility;
import com.iflytek.icasekit.alibity.device.IDeviceNotify;
import com.iflytek.icasekit.alibity.fota.FOtaAbility;
import com.iflytek.icasekit.alibity.fota.IFOtaNotify;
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
import com.iflytek.icasekit.ble.connect.BleConnectOption;
import com.iflytek.icasekit.ble.connect.response.IBleConnectListener;
import com.iflytek.icasekit.ble.connect.response.IBleGeneralResponse;
import com.iflytek.icasekit.ble.connect.response.IBleResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Only one instance exists, reached through getInstance. Its fields are plain, unsynchronized
 * state shared by app callers and by the callbacks that the BLE and ability layers invoke.
 */
public class ICaseKit {
    /** ctrl values of ctrlRecord. */
    public static final int RECORD_START = 1;
    public static final int RECORD_STOP = 2;
    public static final int RECORD_PAUSE = 3;

    /**
     * These three abilities stay null until init runs, and init creates them only once. A command
     * issued before init therefore throws NullPointerException when it dereferences deviceAbility.
     */
    private DeviceAbility deviceAbility;
    private FOtaAbility otaAbility;
    private AudioAbility recordAbility;
    /**
     * Sequence counter for the optNum field of every request. It starts at 1 and is read and
     * advanced only through getOptNum.
     */
    private volatile AtomicInteger mOptNum = new AtomicInteger(1);

    /**
     * Guard that makes init run its setup at most once per process.
     */
    private boolean mInit = false;
    /**
     * Mirrors the last value from onConnectStatusChanged, so it stays false until the BLE layer
     * first reports a connection.
     */
    private boolean mConnect = false;
    /**
     * Set while an OTA upgrade is requested or running. It blocks a second upgrade call from
     * starting another OTA-mode request, and the OTA callbacks and the OTA-mode error path clear
     * it.
     */
    private boolean isUpgrading = false;

    /**
     * Loads an asset from the app's AssetManager into a buffer the caller supplies and owns. At
     * most buffer.length bytes are read, so a larger asset is silently cut to the buffer size. An
     * empty asset returns 0.
     */
    private int readToBuffer(Context context, String fileName, byte[] buffer) {
        AssetManager assetManager = context.getResources().getAssets();
        InputStream bicInput = null;
        int size = 0;
        int ret = -1;
        try {
            bicInput = assetManager.open(fileName);
            int len;
            // Each read continues in the buffer where the previous one ended, and the loop adds up
            // every count until read returns -1 at end of stream or the buffer is full. The result
            // is the number of bytes stored, or -1 if opening or reading throws.
            while (size < buffer.length && (len = bicInput.read(buffer, size, buffer.length - size)) > -1) {
                size += len;
            }
            // ret is assigned only after the loop ends normally, so an IOException thrown partway
            // through a read still returns -1, even though some bytes may already sit in the
            // buffer.
            ret = size;
        } catch (IOException ex2) {
            ex2.printStackTrace();
        } finally {
            // The stream is closed on success and on failure alike. A failure while closing is
            // only printed and does not change the value returned.
            if (bicInput != null) {
                try {
                    bicInput.close();
                } catch (IOException ex2) {
                    ex2.printStackTrace();
                }
            }
        }
        return ret;
    }

    /**
     * Sets up the SBC encoder and the denoise engine, then feeds the engine two model assets. It
     * returns -1 if either asset cannot be read, and 0 otherwise.
     */
    private int initEngine(Context context) {
        SbcEncoder.init(29);
        DenoiseEngine.init(context);
        DenoiseEngine.setDebug(true);
        // Each asset gets its own 2 * 1024 * 1024 = 2,097,152-byte buffer. An asset of that size
        // or larger yields exactly 2,097,152 bytes from readToBuffer.
        int length = 2 * 1024 * 1024;
        byte[] divBuffer = new byte[length];
        int divLength = readToBuffer(context, "mlp_div_cdj.bin", divBuffer);
        // Only a negative length, meaning open or read failed, counts as failure here. A 0-byte
        // asset passes and is handed on with length 0.
        if (divLength < 0) {
            ICaseKitLog.e("initEngine failed, read div failed");
            return -1;
        }

        ICaseKitLog.i("initEngine divLength: " + divLength);
        byte[] pfBuffer = new byte[length];
        int pfLength = readToBuffer(context, "mlp_pf_cdj.bin", pfBuffer);
        if (pfLength < 0) {
            ICaseKitLog.e("initEngine failed, read pf failed");
            return -1;
        }

        ICaseKitLog.i("initEngine pfLength: " + pfLength);

        // Only divLength and pfLength bytes of each buffer are passed, not the whole 2 MiB. The
        // two calls use resource ids 1 and 2 respectively.
        int divRet = DenoiseEngine.addResource(divBuffer, divLength, 1);
        int pfRet = DenoiseEngine.addResource(pfBuffer, pfLength, 2);
        ICaseKitLog.i("initEngine addResource divRet: " + divRet + ", pfRet: " + pfRet);

        // The addResource results are only logged above. The return value depends solely on both
        // asset reads succeeding.
        return 0;
    }

    /**
     * Returns the current counter and advances it. Called sequentially it yields 1, 2, …, 65534,
     * then 1 again. For example, a call that gets 65534 bumps the counter to 65535, the check
     * resets it to 1, and the next call returns 1.
     */
    private int getOptNum() {
        int ret = mOptNum.getAndIncrement();
        // The check looks at the value just handed out, not the incremented one. That is why 65534
        // is still returned once before the wrap.
        if (ret >= 65534) {
            mOptNum.set(1);
        }
        ICaseKitLog.d("getOptNum cur: " + ret + ",next: " + mOptNum);
        return ret;
    }

    /*******************************ICaseKit Ability********************************/

    private ICaseKit() {
    }

    /**
     * get instance
     *
     * @return instance
     */
    public static ICaseKit getInstance() {
        // The holder class is initialized by the JVM on first access, so the instance is created
        // lazily on the first getInstance call and only once.
        return ICaseKitHolder.instance;
    }

    /**
     * init ICaseKit, set global context
     *
     * @param context context
     */
    public void init(Context context) {
        // The null check runs before the mInit guard, so a null context throws even after a
        // successful init.
        Objects.requireNonNull(context, "Context null");
        // A repeated init returns here and keeps the existing abilities and listener registration.
        // It cannot swap in a new context.
        if (mInit) {
            return;
        }
        // Storing the application context instead of the passed one keeps a passed Activity from
        // being held by the kit.
        ICaseKitContext.setContext(context.getApplicationContext());
        deviceAbility = new DeviceAbility();
        otaAbility = new FOtaAbility();
        recordAbility = new AudioAbility();
        // The abilities must exist before this registration, because the listener's connect path
        // dereferences all three of them.
        BleConnectManager.getInstance().registerBleConnectListener(mBleConnectListener);
        mInit = true;
    }

    /*******************************Ble Ability********************************/
    private IBleConnectListener mBleConnectListener = new IBleConnectListener() {
        @Override
        public void onConnectStatusChanged(boolean connect) {
            // Updated on both connect and disconnect, before any notification setup, so isConnect
            // is already true when the posted setup runs.
            mConnect = connect;
            if (connect) {
                // 连接后先enable 通知
                ICaseKitContext.post(new Runnable() {
                    @Override
                    public void run() {
                        deviceAbility.enableNotify(new IBleResponse() {
                            @Override
                            public void onResponse(int code) {
                            }
                        }, mDeviceNotifyCallback);
                        otaAbility.enableNotify(new IBleResponse() {
                            @Override
                            public void onResponse(int code) {
                            }
                        }, otaNotifyCallback);
                        recordAbility.enableNotify(new IBleResponse() {
                            @Override
                            public void onResponse(int code) {
                            }
                        }, recordNotifyCallback);
                    }
                });
            }
        }

        // Changes in the BLE adapter's on/off state are received but not acted on, and mConnect is
        // not touched here.
        @Override
        public void onBleStatusChanged(boolean opened) {

        }
    };

    /**
     * connect device
     *
     * @param deviceStr device address
     * @param callback  recall Result
     */
    public void connect(String deviceStr, IBleResponse callback) {
        // Connects with the default BleConnectOption from an empty builder. The code and bundle
        // the BLE layer returns are reduced to the int code alone.
        BleConnectManager.getInstance().connect(deviceStr, new BleConnectOption.Builder().build(), new IBleGeneralResponse() {
            @Override
            public void onResponse(int i, Bundle bundle) {
                // A null callback is allowed, and the result is then dropped.
                if (callback != null) {
                    callback.onResponse(i);
                }
            }
        });
    }

    /**
     * unconnect device
     */
    public void disconnect() {
        // mConnect is not cleared here. It changes only when the BLE layer reports the new status
        // through mBleConnectListener.
        BleConnectManager.getInstance().disconnect();
    }

    /**
     * is connect status.
     *
     * @return connect status.
     */
    public boolean isConnect() {
        // This reads a cached flag and does not query the BLE stack, so it lags until the
        // disconnect or connect event arrives.
        return mConnect;
    }

    /**
     * register Ble connect status
     *
     * @param listener listener
     */
    public void registerBleConnectListener(IBleConnectListener listener) {
        // App listeners register with the manager alongside the kit's own mBleConnectListener from
        // init, and they do not replace it.
        BleConnectManager.getInstance().registerBleConnectListener(listener);
    }

    /**
     * unregister Ble connect status
     *
     * @param listener listener
     */
    public void unregisterBleConnectListener(IBleConnectListener listener) {
        // Removes only the given app listener. The kit's internal listener stays registered.
        BleConnectManager.getInstance().unregisterBleConnectListener(listener);
    }

    /*******************************Device Ability********************************/
    /**
     * bind or unBind Device
     *
     * @param userId   userId
     * @param bind     bind the device or not
     * @param listener result
     */
    public void bindDevice(String userId, boolean bind, IAbilityListener<UserInfoResp> listener) {
        // Sends the user id with opt 82010, with audType always set to 0.
        UserInfoReq req = new UserInfoReq();
        req.opt = 82010;
        req.optNum = getOptNum();
        req.userId = userId;
        req.audType = 0;
        // The device field expresses the opposite of the parameter: bind=true sends unbind=0, and
        // bind=false sends unbind=1.
        req.unbind = bind ? 0 : 1;
        deviceAbility.setUserInfo(req, listener);
    }

    /**
     * get SystemInfo
     *
     * @param listener result
     */
    public void getSystemInfo(IAbilityListener<SysInfoResp> listener) {
        SysInfoReq req = new SysInfoReq();
        // Requests carry only opt and optNum when the command has no parameters, as here.
        req.opt = 82002;
        req.optNum = getOptNum();
        deviceAbility.getSystemInfo(req, listener);
    }

    /**
     * set system time
     *
     * @param year     year
     * @param mon      mon
     * @param day      day
     * @param hour     hour
     * @param min      min
     * @param sec      sec
     * @param listener Result
     */
    public void setSystemTime(int year, int mon, int day, int hour, int min, int sec, IAbilityListener<SysTimeResp> listener) {
        // The six time fields are copied as given, with no range checks or conversion, so the
        // caller must supply the values the device expects.
        SysTimeReq req = new SysTimeReq();
        req.opt = 82001;
        req.optNum = getOptNum();
        req.year = year;
        req.mon = mon;
        req.day = day;
        req.hour = hour;
        req.min = min;
        req.sec = sec;
        deviceAbility.setSystemTime(req, listener);
    }

    /**
     * set Domain
     *
     * @param sid      sid
     * @param url      url
     * @param listener Result
     */
    public void setServiceDomain(String sid, String url, IAbilityListener<DomainResp> listener) {
        DomainReq req = new DomainReq();
        req.opt = 82020;
        req.optNum = getOptNum();
        req.sid = sid;
        req.url = url;
        deviceAbility.setServiceDomain(req, listener);
    }

    /**
     * set Upload Period
     *
     * @param period   period
     * @param listener Result
     */
    public void setUploadPeriod(int period, IAbilityListener<PeriodResp> listener) {
        PeriodReq req = new PeriodReq();
        req.opt = 82021;
        req.optNum = getOptNum();
        req.period = period;
        deviceAbility.setUploadPeriod(req, listener);
    }

    /**
     * set Wifi
     *
     * @param name     name
     * @param pswd     pswd
     * @param replace  replace
     * @param verify   verify
     * @param listener Result
     */
    public void setWifi(String name, String pswd, String replace, boolean verify, IAbilityListener<WifiResp> listener) {
        // The name, password, replace and verify values pass through unchanged, and replace may be
        // null.
        WifiReq req = new WifiReq();
        req.opt = 82022;
        req.optNum = getOptNum();
        req.name = name;
        req.pswd = pswd;
        req.replace = replace;
        req.verify = verify;
        deviceAbility.setWifi(req, listener);
    }

    /**
     * delete Wifi
     *
     * @param name     name
     * @param listener Result
     */
    public void deleteWifi(String name, IAbilityListener<WifiDeleteResp> listener) {
        WifiDeleteReq req = new WifiDeleteReq();
        req.opt = 82023;
        req.optNum = getOptNum();
        req.name = name;
        deviceAbility.deleteWifi(req, listener);
    }

    /**
     * scan wifi list
     *
     * @param listener Result
     */
    public void scanWifiList(IAbilityListener<ScanWifiListResp> listener) {
        // Scanning (82024) and reading the stored list (82028, getWifiList) are separate commands
        // with separate response types.
        ScanWifiListReq req = new ScanWifiListReq();
        req.opt = 82024;
        req.optNum = getOptNum();
        deviceAbility.scanWifiList(req, listener);
    }

    /**
     * Query wifiupload job
     *
     * @param listener Result
     */
    public void wifiUploadFile(IAbilityListener<WifiUploadFileResp> listener) {
        // Takes no file name. The request holds only opt 82025 and the sequence number.
        WifiUploadFileReq req = new WifiUploadFileReq();
        req.opt = 82025;
        req.optNum = getOptNum();
        deviceAbility.wifiUploadFile(req, listener);
    }

    /**
     * set Wifi status
     *
     * @param status   status
     * @param listener Result
     */
    public void setWifiStatus(int status, IAbilityListener<WifiStatusResp> listener) {
        // The status int passes through unchecked, and setBleStatus below follows the same pattern
        // with opt 82027.
        WifiStatusReq req = new WifiStatusReq();
        req.opt = 82026;
        req.optNum = getOptNum();
        req.status = status;
        deviceAbility.setWifiStatus(req, listener);
    }

    /**
     * set ble status
     *
     * @param status   status
     * @param listener Result
     */
    public void setBleStatus(int status, IAbilityListener<BleStatusResp> listener) {
        BleStatusReq req = new BleStatusReq();
        req.opt = 82027;
        req.optNum = getOptNum();
        req.status = status;
        deviceAbility.setBleStatus(req, listener);
    }

    /**
     * get Wifi list
     *
     * @param listener Result
     */
    public void getWifiList(IAbilityListener<WifiListResp> listener) {
        WifiListReq req = new WifiListReq();
        req.opt = 82028;
        req.optNum = getOptNum();
        deviceAbility.getWifiList(req, listener);
    }

    /**
     * set self check
     *
     * @param listener listener
     */
    public void setSelfCheck(IAbilityListener<SelfCheckResp> listener) {
        SelfCheckReq req = new SelfCheckReq();
        req.opt = 82030;
        req.optNum = getOptNum();
        deviceAbility.setSelfCheck(req, listener);
    }

    /**
     * get File List
     *
     * @param listener Result
     */
    public void getFileList(IAbilityListener<FileListResp> listener) {
        // File commands use opts 82004 through 82008, and uploadFile and stopUploadFile share
        // 82007.
        FileListReq req = new FileListReq();
        req.opt = 82004;
        req.optNum = getOptNum();
        deviceAbility.getFileList(req, listener);
    }

    /**
     * delete File
     *
     * @param list     list
     * @param listener Result
     */
    public void deleteFile(List<String> list, IAbilityListener<DeleteFileResp> listener) {
        // The caller's list is assigned to the request field as is, with no copying or null check
        // in this method.
        DeleteFileReq req = new DeleteFileReq();
        req.opt = 82005;
        req.optNum = getOptNum();
        req.list = list;
        deviceAbility.deleteFile(req, listener);
    }

    /**
     * rename File
     *
     * @param oldName  oldName
     * @param newName  newName
     * @param listener Result
     */
    public void renameFile(String oldName, String newName, IAbilityListener<RenameFileResp> listener) {
        RenameFileReq req = new RenameFileReq();
        req.opt = 82006;
        req.optNum = getOptNum();
        req.oldName = oldName;
        req.newName = newName;
        deviceAbility.renameFile(req, listener);
    }

    /**
     * get File Info
     *
     * @param fileName fileName
     * @param listener Result
     */
    public void getFileInfo(String fileName, IAbilityListener<FileInfoResp> listener) {
        FileInfoReq req = new FileInfoReq();
        req.opt = 82008;
        req.optNum = getOptNum();
        req.fileName = fileName;
        deviceAbility.getFileInfo(req, listener);
    }

    /**
     * restore Factory
     *
     * @param listener Result
     */
    public void restoreFactory(IAbilityListener<ReFactoryResp> listener) {
        // Sends opt 82009 with no parameters, and the outcome arrives only through the listener.
        ReFactoryReq req = new ReFactoryReq();
        req.opt = 82009;
        req.optNum = getOptNum();
        deviceAbility.restoreFactory(req, listener);
    }

    /**
     * save Original Audio
     *
     * @param ctrl     ctrl
     * @param listener Result
     */
    public void saveOriginAudio(int ctrl, IAbilityListener<OriginAudioResp> listener) {
        // The ctrl value is sent unchanged. debugMode below has the same structure with opt 82013.
        OriginAudioReq req = new OriginAudioReq();
        req.opt = 82012;
        req.optNum = getOptNum();
        req.ctrl = ctrl;
        deviceAbility.saveOriginAudio(req, listener);
    }

    /**
     * set Debug Mode
     *
     * @param ctrl     ctrl
     * @param listener Result
     */
    public void debugMode(int ctrl, IAbilityListener<DebugModeResp> listener) {
        DebugModeReq req = new DebugModeReq();
        req.opt = 82013;
        req.optNum = getOptNum();
        req.ctrl = ctrl;
        deviceAbility.debugMode(req, listener);
    }

    /**
     * reboot device
     *
     * @param listener Result
     */
    public void reboot(IAbilityListener<RebootResp> listener) {
        RebootReq req = new RebootReq();
        req.opt = 82014;
        req.optNum = getOptNum();
        deviceAbility.reboot(req, listener);
    }

    /**
     * set Ble Speed
     *
     * @param level    level
     * @param listener Result
     */
    public void setBleSpeed(int level, IAbilityListener<BleSpeedResp> listener) {
        BleSpeedReq req = new BleSpeedReq();
        req.opt = 82015;
        req.optNum = getOptNum();
        req.level = level;
        deviceAbility.setBleSpeed(req, listener);
    }

    /**
     * Power off
     *
     * @param powerOffTime powerOffTime
     * @param listener     Result
     */
    public void powerOff(int powerOffTime, IAbilityListener<PowerOffResp> listener) {
        // powerOffTime passes through as an int with no unit conversion.
        PowerOffReq req = new PowerOffReq();
        req.opt = 82016;
        req.optNum = getOptNum();
        req.powerOffTime = powerOffTime;
        deviceAbility.powerOff(req, listener);
    }

    /**
     * set OTA Mode
     *
     * @param ctrl     ctrl
     * @param listener Result
     */
    public void setOtaMode(int ctrl, IAbilityListener<OtaModeResp> listener) {
        // upgrade calls this with ctrl 1 before it starts the OTA transfer. Calling it directly
        // does not touch isUpgrading.
        OtaModeReq req = new OtaModeReq();
        req.opt = 82011;
        req.optNum = getOptNum();
        req.ctrl = ctrl;
        deviceAbility.setOtaMode(req, listener);
    }

    /*******************************Audio Ability********************************/

    /**
     * control recording
     *
     * @param ctrl     ctrl
     * @param listener Result
     */
    public void ctrlRecord(int ctrl, IAbilityListener<RecordCtrlResp> listener) {
        // ctrl is meant to be one of RECORD_START (1), RECORD_STOP (2) or RECORD_PAUSE (3), but
        // any int is sent unchecked. It goes through deviceAbility, not the audio ability.
        RecordCtrlReq req = new RecordCtrlReq();
        req.opt = 82003;
        req.optNum = getOptNum();
        req.ctrl = ctrl;
        deviceAbility.ctrlRecord(req, listener);
    }

    /**
     * upload file chunks
     *
     * @param fileName        fileName
     * @param uploadChunkSize uploadChunkSize
     * @param startChunk      startChunk
     * @param endChunk        endChunk
     * @param listener        Result
     */
    public void uploadFile(String fileName, int uploadChunkSize, int startChunk, int endChunk, IAbilityListener<UploadFileResp> listener) {
        // The chunk size and the start and end chunk indices are sent as given. The chunk data
        // itself later arrives through onFileNotify on the audio callback.
        UploadFileReq req = new UploadFileReq();
        req.opt = 82007;
        req.optNum = getOptNum();
        req.fileName = fileName;
        req.uploadChunkSize = uploadChunkSize;
        req.startChunk = startChunk;
        req.endChunk = endChunk;
        deviceAbility.uploadFile(req, listener);
    }

    /**
     * stop Upload File
     *
     * @param listener Result
     */
    public void stopUploadFile(final IAbilityListener<UploadFileResp> listener) {
        // Reuses the upload opt 82007 with an empty file name and -1 for chunk size, start and
        // end. These fields are what make this request a stop rather than an upload.
        UploadFileReq req = new UploadFileReq();
        req.opt = 82007;
        req.optNum = getOptNum();
        req.fileName = "";
        req.uploadChunkSize = -1;
        req.startChunk = -1;
        req.endChunk = -1;
        deviceAbility.uploadFile(req, new IAbilityListener<UploadFileResp>() {
            @Override
            public void onError() {
                // recordAbility is cleared whether the device answers or the request fails, and
                // this happens before the app listener runs.
                recordAbility.clear();
                if (listener != null) {
                    listener.onError();
                }
            }

            @Override
            public void onResponse(UploadFileResp uploadFileResp) {
                // The response object is passed to the app unchanged. The kit does not inspect it
                // before clearing.
                recordAbility.clear();
                if (listener != null) {
                    listener.onResponse(uploadFileResp);
                }
            }
        });
    }

    /**
     * set Record Split Interval
     *
     * @param timeSplit timeSplit
     * @param listener  Result
     */
    public void setRecordSplitInterval(int timeSplit, IAbilityListener<RecordSplitResp> listener) {
        // The interval passes through unchanged with opt 82018. switchMic below uses 82019 the
        // same way.
        RecordSplitReq req = new RecordSplitReq();
        req.opt = 82018;
        req.optNum = getOptNum();
        req.timeSplit = timeSplit;
        deviceAbility.setRecordSplitInterval(req, listener);
    }

    /**
     * switch Mic
     *
     * @param micSwitchNum micSwitchNum
     * @param listener     Result
     */
    public void switchMic(int micSwitchNum, IAbilityListener<MicSwitchResp> listener) {
        MicSwitchReq req = new MicSwitchReq();
        req.opt = 82019;
        req.optNum = getOptNum();
        req.micSwitchNum = micSwitchNum;
        deviceAbility.switchMic(req, listener);
    }

    /*******************************FOta Ability********************************/

    /**
     * start Upgrade
     */
    public void upgrade(final String path, IFOtaNotify otaNotifyListener) {
        // The listener is replaced even when an upgrade is already running, so progress for the
        // current upgrade then goes to this newer listener.
        this.otaNotifyListener = otaNotifyListener;
        // A second call while isUpgrading is set sends nothing. It only swaps the listener as
        // above.
        if (!isUpgrading) {
            isUpgrading = true;
            setOtaMode(1, new IAbilityListener<OtaModeResp>() {
                @Override
                public void onError() {
                    isUpgrading = false;
                    if (ICaseKit.this.otaNotifyListener != null) {
                        // If the OTA-mode request fails, the flag is cleared so upgrade can be
                        // retried, and the app listener receives code -106.
                        ICaseKit.this.otaNotifyListener.onError(-106);
                    }
                }

                @Override
                public void onResponse(OtaModeResp otaModeResp) {
                    // The transfer starts on any OTA-mode response, and the response's content is
                    // not examined here.
                    otaAbility.upgrade(path);
                }
            });
        }
    }

    /**
     * Shared by upgrade and setOTANotifyListener. Whichever assigned last receives the OTA events.
     */
    private IFOtaNotify otaNotifyListener;
    /**
     * Registered with otaAbility on each connect. It keeps isUpgrading in step with the transfer
     * and then forwards the event.
     */
    private IFOtaNotify otaNotifyCallback = new IFOtaNotify() {
        @Override
        public void onFinish() {
            isUpgrading = false;
            if (otaNotifyListener != null) {
                otaNotifyListener.onFinish();
            }
        }

        @Override
        public void onProgress(int process, int total) {
            // Each progress event sets the flag again, so an upgrade started outside upgrade()
            // also blocks new upgrade calls while it reports progress.
            isUpgrading = true;
            if (otaNotifyListener != null) {
                otaNotifyListener.onProgress(process, total);
            }
        }

        @Override
        public void onError(int code) {
            // Errors clear the flag before forwarding, so the app listener may call upgrade again
            // from inside onError.
            isUpgrading = false;
            if (otaNotifyListener != null) {
                otaNotifyListener.onError(code);
            }
        }
    };

    /*******************************Agreement Notify********************************/
    /*******************************Device********************************/
    private IDeviceNotify mDeviceNotifyListener;
    /**
     * Registered with deviceAbility on each connect. Every event is logged first and then
     * forwarded, so events are still logged while no app listener is set.
     */
    private IDeviceNotify mDeviceNotifyCallback = new IDeviceNotify() {
        @Override
        public void onCheckUserId() {
            ICaseKitLog.d("onCheckUserId ");
            // The null check is repeated in each handler because the app may clear or replace the
            // listener at any time through setDeviceNotifyListener.
            if (mDeviceNotifyListener != null) {
                mDeviceNotifyListener.onCheckUserId();
            }
        }

        @Override
        public void onPowerOff(int powerOff) {
            ICaseKitLog.d("onPowerOff reason: " + powerOff);
            if (mDeviceNotifyListener != null) {
                mDeviceNotifyListener.onPowerOff(powerOff);
            }
        }

        @Override
        public void onUploadFileError(String fileName, int code) {
            ICaseKitLog.d("onUploadFileError fileName: " + fileName + ", errCode: " + code);
            if (mDeviceNotifyListener != null) {
                mDeviceNotifyListener.onUploadFileError(fileName, code);
            }
        }

        @Override
        public void onBatteryTempStatus(int temp) {
            ICaseKitLog.d("onBatteryTempStatus batteryTemp: " + temp);
            if (mDeviceNotifyListener != null) {
                mDeviceNotifyListener.onBatteryTempStatus(temp);
            }
        }

        @Override
        public void onDiskMountStatus(int mount) {
            ICaseKitLog.d("onDiskMountStatus status: " + mount);
            if (mDeviceNotifyListener != null) {
                mDeviceNotifyListener.onDiskMountStatus(mount);
            }
        }

        @Override
        public void onRecordStatus(String fileName, int state) {
            ICaseKitLog.d("onRecordStatus fileName: " + fileName + ", status: " + state);
            if (mDeviceNotifyListener != null) {
                mDeviceNotifyListener.onRecordStatus(fileName, state);
            }
        }

        @Override
        public void onWIFIStatus(int state) {
            ICaseKitLog.d("onWIFIStatus status: " + state);
            if (mDeviceNotifyListener != null) {
                mDeviceNotifyListener.onWIFIStatus(state);
            }
        }

        @Override
        public void onWIFIUploadStatus(String fileName, int state) {
            ICaseKitLog.d("onWIFIUploadStatus fileName: " + fileName + ", status: " + state);
            if (mDeviceNotifyListener != null) {
                mDeviceNotifyListener.onWIFIUploadStatus(fileName, state);
            }
        }

        @Override
        public void onMicStatus(int state) {
            ICaseKitLog.d("onMicStatus status: " + state);
            if (mDeviceNotifyListener != null) {
                mDeviceNotifyListener.onMicStatus(state);
            }
        }

        @Override
        public void onDiskFullStatus(int full) {
            ICaseKitLog.d("onDiskFullStatus diskfull: " + full);
            if (mDeviceNotifyListener != null) {
                mDeviceNotifyListener.onDiskFullStatus(full);
            }
        }

        @Override
        public void onChargingStatus(int state) {
            ICaseKitLog.d("onChargingStatus status: " + state);
            if (mDeviceNotifyListener != null) {
                mDeviceNotifyListener.onChargingStatus(state);
            }
        }

        @Override
        public void onBatteryStatus(int battery) {
            ICaseKitLog.d("onBatteryStatus battery: " + battery);
            if (mDeviceNotifyListener != null) {
                mDeviceNotifyListener.onBatteryStatus(battery);
            }
        }

        @Override
        public void onSliceAudio(String filename) {
            ICaseKitLog.d("onSliceAudio fileName: " + filename);
            if (mDeviceNotifyListener != null) {
                mDeviceNotifyListener.onSliceAudio(filename);
            }
        }

        @Override
        public void onOTAStatus(int state) {
            ICaseKitLog.d("onOTAStatus status: " + state);
            // OTA status here comes from the device-notification channel and does not change
            // isUpgrading. Only the FOtaAbility callbacks do.
            if (mDeviceNotifyListener != null) {
                mDeviceNotifyListener.onOTAStatus(state);
            }
        }
    };

    /**
     * set DeviceAbility Notify Listener
     *
     * @param deviceNotifyListener listener
     */
    public void setDeviceNotifyListener(IDeviceNotify deviceNotifyListener) {
        // Replaces any earlier listener, and passing null stops forwarding while logging
        // continues.
        this.mDeviceNotifyListener = deviceNotifyListener;
    }

    /*******************************Audio********************************/
    private IAudioNotify mAudioNotifyListener;
    /**
     * Registered with recordAbility on each connect. Four of its handlers forward to the app
     * listener unchanged, while directional-mic data is received and not passed on.
     */
    private IAudioNotify recordNotifyCallback = new IAudioNotify() {
        @Override
        public void onRecordNotify(byte[] bytes, int index, int total, int length) {
            if (mAudioNotifyListener != null) {
                mAudioNotifyListener.onRecordNotify(bytes, index, total, length);
            }
        }

        @Override
        public void onRecordDecode(byte[] bytes, int length) {
            if (mAudioNotifyListener != null) {
                mAudioNotifyListener.onRecordDecode(bytes, length);
            }
        }

        //多阵麦数据
        @Override
        public void onRecordDirectionalMic(byte[] data, int length) {

        }

        @Override
        public void onFileNotify(int index, int total, int fileIndex, boolean crc, byte[] bytes, int length) {
            // Besides the payload, the block index, total, file index and CRC flag are forwarded
            // as the ability reported them, without checking here.
            if (mAudioNotifyListener != null) {
                mAudioNotifyListener.onFileNotify(index, total, fileIndex, crc, bytes, length);
            }
        }

        @Override
        public void onFileDecode(byte[] bytes, int length) {
            if (mAudioNotifyListener != null) {
                mAudioNotifyListener.onFileDecode(bytes, length);
            }
        }
    };

    /**
     * set Audio Record Notify Listener
     *
     * @param notifyListener listener
     */
    public void setAudioNotifyListener(IAudioNotify notifyListener) {
        // Replaces any earlier audio listener, and with null the audio data is dropped.
        this.mAudioNotifyListener = notifyListener;
    }

    /*******************************FOta********************************/
    /**
     * set Upgrade Notify Listener
     *
     * @param notifyListener listener
     */
    public void setOTANotifyListener(IFOtaNotify notifyListener) {
        // Writes the same field that upgrade sets, so calling this during an upgrade redirects its
        // remaining events.
        this.otaNotifyListener = notifyListener;
    }

    /**
     * Holder whose static field is created when the holder class is first initialized, which
     * happens on the first getInstance call.
     */
    private static class ICaseKitHolder {
        private static ICaseKit instance = new ICaseKit();
    }
}
