/*
 * TagGroup is a Moshi-serializable tag group that carries its metadata and its tags. The expand
 * flag is kept out of JSON, so it always starts false after parsing.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TagGroup(
    val tagGroupId: Int = 0,
    val tagGroupName: String = "",
    val rank: Int = 0,
    val fromProduct: Int = 0,
    val isRequired: Int = 0,
    val isMulti: Int = 0,
    val projectId: Int = 0,
    val tags: MutableList<Tag> = mutableListOf(),
    val isBrokerAddTag: Int = 0,
    @Json(ignore = true)
    var expand: Boolean = false

) : Serializable
