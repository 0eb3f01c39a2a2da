/*
 * Holds one page of related-client selection results along with its paging counters; instances are
 * Serializable and read from JSON by a Moshi-generated adapter.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The two ignored flags are never read from or written to JSON, so parsed pages always carry false
 * for them.
 */
@JsonClass(generateAdapter = true)
data class RelatedSelectClientList(
    val currentPage: Int = 1,
    val extra: Extra? = null,
    val hasNext: Boolean = false,
    val list: List<RelatedSelectClientDetail>? = null,
    val pageSize: Int = 20,
    val totalCount: Int = 0,
    val totalPage: Int = 0,
    @Json(ignore = true) val isError: Boolean = false,
    @Json(ignore = true) val isNetworkError: Boolean = false,
) : Serializable {
    // Empty first page with no entries
    constructor() : this(1, null, false, emptyList(), 0, 0, 0)
}
