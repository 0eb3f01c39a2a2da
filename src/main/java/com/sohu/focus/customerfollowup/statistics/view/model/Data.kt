/*
 * JSON model for a named entry with display text and an integer value; only name is mutable.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "name")
    var name: String? = "",
    @Json(name = "showValue")
    val showValue: String? = "",
    @Json(name = "value")
    val value: Int? = 0,
)
