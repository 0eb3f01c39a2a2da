/*
 * Holds one scanned Wi-Fi network's SSID and signal strength, built from a scan result entry
 * through from.
 */
package com.sohu.focus.customerfollowup.workcard.data

import com.iflytek.icasekit.alibity.model.ScanWifiListResp

data class NearbyWifiStatus(
    val ssid: String,
    val rssi: Int,
) {
    companion object {
        fun from(wifiInfo: ScanWifiListResp.WifiInfo) = NearbyWifiStatus(ssid = wifiInfo.ssid, rssi = wifiInfo.rssi)
    }
}
