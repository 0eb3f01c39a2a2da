package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * 户型选项
 */
@JsonClass(generateAdapter = true)
data class EstateLayout(
    val id: Int,
    val name: String
) : Serializable
