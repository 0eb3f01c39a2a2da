package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * 单元扩展字段
 */
@JsonClass(generateAdapter = true)
data class EstateUnitData(
    // 是否展示多单元
    val unitShow: Int = 0
): Serializable
