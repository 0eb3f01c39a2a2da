/*
 * Holds one trace list entry as an immutable, Serializable record where every property has a
 * default; Moshi generates its JSON adapter, and relatedBrokerId and traceExtInfo may be null.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TraceListData(
    val sourceId: Int = -1,
    val sourceName: String = "",
    val id: Int = -1,
    val traceId: Int = -1,
    val clientId: Int = -1,
    val projectId: Int = -1,
    val title: String = "",
    val content: String = "",
    val relatedBrokerId: Int? = -1,
    val createTime: String = "",
    val traceExtInfo: TraceExtData? = null,
    val fromProduct: Int = -1
) : Serializable
