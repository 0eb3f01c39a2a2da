/*
 * A response for opcode 82002 with the device's status in one flat object. It has disk sizes and
 * recording time as longs, and sn, version, file, name and address strings. Battery, recording,
 * disk, charging, mic, power-off and wifi values are ints. Fields missing from the JSON keep Java
 * defaults.
 */
package com.iflytek.icasekit.alibity.model;

import androidx.annotation.Keep;

@Keep
public class SysInfoResp extends BaseResponse {

    public int encType;
    public long diskTotal;
    public long diskFree;
    public String sn;
    public String fwVersion;
    public String otaVersion;
    public String recFileName;
    public long diskRecTime;
    public int batLevel;
    public int recSta;
    public int diskSta;
    public int chargingSta;
    public int micSwitch;
    public int powerOffTime;
    public String bleName; // 蓝牙名称
    public int rttSta;
    public int wifiEnable;
    public int bleAlwaysOn;
    public String blueAddr;
}
