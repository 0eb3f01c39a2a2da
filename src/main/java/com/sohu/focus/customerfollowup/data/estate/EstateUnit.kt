package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlin.random.Random

/**
 * 单元
 */
@JsonClass(generateAdapter = true)
data class EstateUnit(
    val buildingId: Long = 0,
    val id: Long = 0,
    val name: String = "",
    val rank: Int = 0,
    val type: Int = 0,
    @Json(ignore = true)
    val tag: Int = Random.nextInt()
)
