/*
 * Holds one option field definition: its type, identity, rank, optional content, min/max bounds
 * and key text. Every property has a default, so any JSON key may be absent.
 */
package com.sohu.focus.customerfollowup.client.list.customize.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OptionsField(
    val type: String = "",// 类型
    val typeName: String = "",// 类型名称
    val id: String = "",// ID
    val name: String = "",// 名称

    val rank: Int = 0,// 级别
    val fieldContent: String? = null,
    val min: String = "",// 最小值
    val max: String = "",// 最大值

    val keyText: String = "",// 文本
    val fixed: Boolean = false,// 固定字段
)
