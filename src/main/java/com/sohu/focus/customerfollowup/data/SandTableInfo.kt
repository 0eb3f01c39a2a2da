/*
 * A Serializable record with required content, createTime and duration; traces may be left out of
 * JSON and then defaults to an empty list.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SandTableInfo(
    val content: String,
    val createTime: String,
    val duration: Int,
    val traces: List<Trace>? = emptyList()
) : Serializable
