/*
 * Holds one page of chat items plus paging counters; every field is nullable and has a default.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatData(
    val currentPage: Int? = 0,
    val extra: Any? = Any(),
    val hasNext: Boolean? = false,
    val list: List<ChatItem>? = listOf(),
    val pageSize: Int? = 0,
    val totalCount: Int? = 0,
    val totalPage: Int? = 0
)
