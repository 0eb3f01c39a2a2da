package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * ```
 * desc   : 自定义字段
 * ```
 */
@JsonClass(generateAdapter = true)
data class CustomFieldData(
    //自定义字段配置ID
    val id: Long? = 0L,
    //自定义字段ID
    val fieldId: Long = 0,
    //自定义字段名称
    val fieldName: String = "",
    //自定义字段类型
    val fieldType: Int = 0,
    //自定义字段选项值
    val fieldValue: String = "",
    //是否选中
    val isConfig: Boolean = false,
    //是否必填
    val isRequired: Boolean = false,
) : Serializable
