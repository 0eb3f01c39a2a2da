/*
 * Holds one page of CallListData records with paging counters; every property has a default, which
 * is used when its JSON key is missing.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ClientCallListData(
    val totalCount: Int = 0,
    val totalPage: Int = 0,
    val pageSize: Int = 0,
    val currentPage: Int = 0,
    val hasNext: Boolean = false,
    val list: List<CallListData> = arrayListOf(),
    val extra: Any? = null
): Serializable
