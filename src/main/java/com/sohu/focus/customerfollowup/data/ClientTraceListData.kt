/*
 * Holds one page of trace results as a Serializable value in which every property has a default,
 * so JSON may omit any field.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ClientTraceListData(
    val totalCount: Int = 0,
    val totalPage: Int = 0,
    val pageSize: Int = 0,
    val currentPage: Int = 0,
    val hasNext: Boolean = false,
    val list: List<TraceListData> = arrayListOf(),
    val extra: Any? = null,
) : Serializable
