/*
 * A response for opcode 82028 holding a list of WifiInfo entries. Each entry has wifiName and
 * wifiPswd strings plus wifiStatus and wifiInte ints.
 */
package com.iflytek.icasekit.alibity.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class WifiListResp extends BaseResponse {

    public List<WifiInfo> list;

    @Keep
    public static class WifiInfo {

        public String wifiName;
        public String wifiPswd;
        public int wifiStatus;
        public int wifiInte;
    }
}
