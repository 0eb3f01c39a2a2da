/*
 * Holds one page of call messages with its paging counters; every property has a default, so any
 * of them may be left out when constructing.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CallMessageListData(val totalCount: Int = 0,
    val totalPage: Int = 0,
    val pageSize: Int = 0,
    val currentPage: Int = 0,
    val hasNext: Boolean = false,
    val list: List<CallMessageData> = ArrayList(),
    val extra: Any? = null
) : Serializable
