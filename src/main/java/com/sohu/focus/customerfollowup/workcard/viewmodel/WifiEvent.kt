package com.sohu.focus.customerfollowup.workcard.viewmodel

/**
 * Closed set of WiFi actions, so a `when` over a WifiEvent can be exhaustive. Stateless actions
 * are singleton objects, and actions carrying input are data classes compared by value.
 * ReplaceWifi needs oldName to find the entry being replaced, while ConfirmDeleteWifi is a
 * separate step that follows DeleteWifi.
 */
sealed class WifiEvent {

    /**
     * 开启WiFi
     */
    object OpenWifi : WifiEvent()

    /**
     * 关闭WiFi
     */
    object CloseWifi : WifiEvent()

    /**
     * 添加wifi
     * @param wifiName wifi名字
     * @param password wifi秘密
     */
    data class AddWifi(val wifiName: String, val password: String) : WifiEvent()

    /**
     * 连接指定wifi
     * @param wifiName wifi名字
     * @param password wifi秘密
     */
    data class ConnectWifi(val wifiName: String, val password: String) : WifiEvent()

    /**
     * 更换wifi
     * @param wifiName wifi名字
     * @param password wifi秘密
     * @param oldName 原wifi名字
     */
    data class ReplaceWifi(val wifiName: String, val password: String, val oldName: String) :
        WifiEvent()

    /**
     * 删除WiFi
     * @param wifiName wifi名字
     */
    data class DeleteWifi(val wifiName: String) : WifiEvent()

    /**
     * 确认删除wifi可卡断开已配置wifi
     * @param wifiName wifi名字
     */
    data class ConfirmDeleteWifi(val wifiName: String) : WifiEvent()

    /**
     * 刷新附近WiFi列表
     */
    object RefreshNearbyWifi : WifiEvent()

    /**
     * 筛选配置WiFi列表
     */
    object FilterConfigWifi : WifiEvent()

    /**
     * 刷新配置WiFi列表
     */
    object RefreshConfigWifi : WifiEvent()

    /**
     * 可卡断开连接
     */
    object CardDisconnect : WifiEvent()
}
