/*
 * Describes a tree of named traces with durations, each holding its child traces in details. The
 * three ignored flags are local display state that Moshi neither reads nor writes.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Trace(
        val details: List<Trace> = emptyList(),
        val duration: Int,
        val name: String,
        @Json(ignore = true)
        var position: Position = Position.MIDDLE,//是否为开头
        @Json(ignore = true)
        var canExpandable: Boolean = true,//时间可以拓展
        @Json(ignore = true)
        var expand: Boolean = true//时间已经展开
        ) : Serializable
