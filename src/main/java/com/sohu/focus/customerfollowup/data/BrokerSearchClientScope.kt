package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * 携客接口 搜索维度
 * @param all 全部
 * @param own 我的
 */
@JsonClass(generateAdapter = true)
data class BrokerSearchClientScope(
    val all: Boolean = true,
    val own: Boolean = false
) : Serializable
