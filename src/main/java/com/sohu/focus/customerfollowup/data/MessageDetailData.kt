/*
 * Holds one page of message items with paging counters, defaulting to page 1, size 20 and an empty
 * list.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MessageDetailData(
    val totalCount: Int = 0,
    val totalPage: Int = 0,
    val pageSize: Int =20,
    val currentPage: Int = 1,
    val hasNext: Boolean = false,
    val list: List<MessageItem>? = emptyList()
): Serializable
