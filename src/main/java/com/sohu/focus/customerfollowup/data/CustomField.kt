package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * ```
 * desc   : 自定义字段
 * ```
 */
@JsonClass(generateAdapter = true)
data class CustomField(
    //跟进记录自定义字段配置 ID
    val id: Int = -1,
    //自定义字段配置 ID
    val fieldId: Int = -1,
    //自定义字段名称
    val fieldName: String = "",
    //自定义字段类型
    val fieldType: Int = -1,
    //自定义字段值
    val fieldValue: String = "",
) : Serializable
