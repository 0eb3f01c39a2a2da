package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SourceAction(
    /**
     * code: -1领客
     * code: -2扫码
     * code: -3录入
     * code: -4自有资源
     */
    val code: Int = -1,
    val name: String = "",

    /**
     * source: 0手机渠道
     * source: 1小程序客户扫码
     * source: 2PC系统导入
     */
    val source: Int = -1
) : Serializable
