/*
 * Declares the device command set: a pair of calls to subscribe to and unsubscribe from device
 * notifications, and one asynchronous call per device function. Each function takes its own
 * request model and reports through an IAbilityListener typed with the matching response model.
 * Results therefore always arrive through callbacks, never as return values. Pushed events arrive
 * separately through the IDeviceNotify passed to enableNotify.
 */
package com.iflytek.icasekit.alibity.device;

import com.iflytek.icasekit.alibity.IAbilityListener;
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
import com.iflytek.icasekit.ble.connect.response.IBleResponse;

public interface IDeviceAbility {
    /**
     * Pairs with disableNotify: callback receives an int status for the subscription itself, and
     * deviceNotify receives the unsolicited events declared in IDeviceNotify for as long as the
     * subscription lasts.
     */
    void enableNotify(IBleResponse callback, IDeviceNotify deviceNotify);
    void disableNotify(IBleResponse callback);

    /**
     * Every request method below has the same shape: the caller builds the Req model and gets the
     * Resp of the same name through the listener. Adding a command means adding that Req/Resp pair
     * plus one method here, which every implementation must then provide.
     */
    void setUserInfo(UserInfoReq req, IAbilityListener<UserInfoResp> listener);
    /**
     * Wi-Fi configuration is split across setWifi, getWifiList, deleteWifi, setWifiStatus and
     * scanWifiList, each with its own request and response types, so the lists returned by
     * getWifiList and scanWifiList come back as different response models.
     */
    void setWifi(WifiReq req, IAbilityListener<WifiResp> listener);
    void getWifiList(WifiListReq req, IAbilityListener<WifiListResp> listener);
    void deleteWifi(WifiDeleteReq req, IAbilityListener<WifiDeleteResp> listener);
    /**
     * File operations on the device (list, delete, info, rename) identify files through their
     * request models; IDeviceNotify reports slice audio and upload errors by path string.
     */
    void getFileList(FileListReq req, IAbilityListener<FileListResp> listener);
    void deleteFile(DeleteFileReq req, IAbilityListener<DeleteFileResp> listener);
    void getFileInfo(FileInfoReq req, IAbilityListener<FileInfoResp> listener);
    void ctrlRecord(RecordCtrlReq req, IAbilityListener<RecordCtrlResp> listener);
    void saveOriginAudio(OriginAudioReq req, IAbilityListener<OriginAudioResp> listener);
    void uploadFile(UploadFileReq req, IAbilityListener<UploadFileResp> listener);
    /**
     * Separate from uploadFile, with its own request and response types; the per-key upload status
     * pushed through IDeviceNotify.onWIFIUploadStatus arrives outside this listener.
     */
    void wifiUploadFile(WifiUploadFileReq req, IAbilityListener<WifiUploadFileResp> listener);
    void getSystemInfo(SysInfoReq req, IAbilityListener<SysInfoResp> listener);
    void renameFile(RenameFileReq req, IAbilityListener<RenameFileResp> listener);
    void setSystemTime(SysTimeReq req, IAbilityListener<SysTimeResp> listener);
    void switchMic(MicSwitchReq req, IAbilityListener<MicSwitchResp> listener);
    void powerOff(PowerOffReq req, IAbilityListener<PowerOffResp> listener);
    void setWifiStatus(WifiStatusReq req, IAbilityListener<WifiStatusResp> listener);
    void setBleStatus(BleStatusReq req, IAbilityListener<BleStatusResp> listener);
    /**
     * Entering OTA mode here is a device command. The firmware transfer itself goes through
     * FOtaAbility on its own service and characteristics.
     */
    void setOtaMode(OtaModeReq req, IAbilityListener<OtaModeResp> listener);
    void debugMode(DebugModeReq req, IAbilityListener<DebugModeResp> listener);
    void setRecordSplitInterval(RecordSplitReq req, IAbilityListener<RecordSplitResp> listener);
    void setUploadPeriod(PeriodReq req, IAbilityListener<PeriodResp> listener);
    void setSelfCheck(SelfCheckReq req, IAbilityListener<SelfCheckResp> listener);
    void scanWifiList(ScanWifiListReq req, IAbilityListener<ScanWifiListResp> listener);
    void restoreFactory(ReFactoryReq req, IAbilityListener<ReFactoryResp> listener);
    void setServiceDomain(DomainReq req, IAbilityListener<DomainResp> listener);
    void setBleSpeed(BleSpeedReq req, IAbilityListener<BleSpeedResp> listener);
    void reboot(RebootReq req, IAbilityListener<RebootResp> listener);
}
