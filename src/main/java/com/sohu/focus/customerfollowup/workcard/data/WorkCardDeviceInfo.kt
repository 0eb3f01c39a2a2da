/*
 * Holds one device status snapshot as integer flags, counts and text, marked for Moshi JSON
 * handling and Java Serializable. Every property is mutable and has a default, so a JSON object
 * lacking a key keeps that default; diskMountStatus defaults to 1, while the other non-null Int
 * fields default to 0.
 */
package com.sohu.focus.customerfollowup.workcard.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class WorkCardDeviceInfo(
    /**
     * 麦克风 可用
     */
    var micStatus: Int = 0,
    /**
     * 存储空间状态 1 不足
     */
    var diskFullStatus: Int? = null,

    /**
     * 充电状态 1 充电中
     */
    var chargingStatus: Int = 0,

    /**
     * 电池状态
     */
    var batteryStatus: Int? = null,

    /**
     * 设备升级状态
     */
    var oTAStatus: Int? = null,
    /**
     * 是否自动关机
     */
    var powerOff: Int? = null,
    /**
     * 电池状态
     */
    var batteryTempStatus: Int? = null,
    /**
     * 挂载状态 ，如果为0，那么代表挂载有问题，无法录音
     */
    var diskMountStatus: Int = 1,
    /**
     * 录音文件数目
     */
    var fileCount: Int = 0,
    /**
     * 1 在线
     */
    var online: Int = 0,
    /**
     * 录音状态
     */
    var recordStatus: Int = 0,
    /**
     * 设备名称
     */
    var deviceName: String = "-",
    /**
     * 设备更新时间
     */
    var updateTime: String = "-",
    var otaVersion: String = "",
) : Serializable
