/*
 * Callbacks for events the device pushes once notifications are enabled: mostly single int
 * statuses or values, plus keyed record and upload updates and path-based file events.
 */
package com.iflytek.icasekit.alibity.device;

public interface IDeviceNotify {
    void onCheckUserId();
    void onWIFIStatus(int status);
    void onWIFIUploadStatus(String key,int status);
    void onChargingStatus(int status);
    void onBatteryStatus(int value);
    void onBatteryTempStatus(int value);
    void onMicStatus(int status);
    void onRecordStatus(String key,int value);
    void onOTAStatus(int status);
    void onDiskMountStatus(int value);
    void onDiskFullStatus(int value);
    void onPowerOff(int status);

    void onSliceAudio(String path);
    void onUploadFileError(String path, int errCode);
}
