/*
 * Serializable data holder for an options group with a default for every field; count is excluded
 * from JSON reading and writing.
 */
package com.sohu.focus.customerfollowup.client.list.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class OptionsGroup(
    val id: Int = -1,
    var name: String = "",
    var optionGroupJson: OptionsGroupJson? = null,
    val rankNo: Int = 0,
    val type: Int = -1,
    @Json(ignore = true)
    var count: Int = 0,
    var updateTime: Long = 0L
) : Serializable
