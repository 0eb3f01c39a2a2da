/*
 * A response for opcode 82024 holding scanList, where each entry is a WifiInfo with an ssid string
 * and an int rssi.
 */
package com.iflytek.icasekit.alibity.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ScanWifiListResp extends BaseResponse {

    public List<WifiInfo> scanList;

    @Keep
    public static class WifiInfo {

        public String ssid;
        public int rssi;
    }
}
