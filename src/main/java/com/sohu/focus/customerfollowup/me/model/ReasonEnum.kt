package com.sohu.focus.customerfollowup.me.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * 到访无效原因枚举
 */
@JsonClass(generateAdapter = true)
data class ReasonEnum (
    val code: Int = 0,
    val name: String = ""
): Serializable
