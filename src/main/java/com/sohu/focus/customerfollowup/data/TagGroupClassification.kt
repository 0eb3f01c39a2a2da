/*
 * TagGroupClassification is a named group of TagGroup entries. Its expand flag is skipped by JSON
 * and defaults to true, so parsed classifications start expanded.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TagGroupClassification(
    val classification: Int = 0,
    val classificationName: String = "",
    val tagGroupDtoList: MutableList<TagGroup> = mutableListOf(),
    @Json(ignore = true)
    var expand: Boolean = true
    ) : Serializable
