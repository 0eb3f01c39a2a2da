/*
 * Holds a Wi-Fi network's name, password, connection state and strength; from fills these four
 * fields one-to-one from a WifiListResp.WifiInfo.
 */
package com.sohu.focus.customerfollowup.workcard.data

import com.iflytek.icasekit.alibity.model.WifiListResp

data class WifiStatus(
    val wifiName: String, //Wi-Fi名称
    val wifiPswd: String, //Wi-Fi密码
    val wifiStatus: Int, //Wi-Fi连接状态
    val wifiInte: Int, //强度
) {
    companion object {
        fun from(wifiInfo: WifiListResp.WifiInfo) = WifiStatus(
            wifiInfo.wifiName,
            wifiInfo.wifiPswd,
            wifiInfo.wifiStatus,
            wifiInfo.wifiInte
        )
    }
}
