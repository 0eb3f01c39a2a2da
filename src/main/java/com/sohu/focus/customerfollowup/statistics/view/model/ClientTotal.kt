/*
 * JSON model for a time string and a total; absent keys default to an empty string and zero.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientTotal(
    @Json(name = "curTime")
    val curTime: String? = "",
    @Json(name = "total")
    val total: Int? = 0
)
