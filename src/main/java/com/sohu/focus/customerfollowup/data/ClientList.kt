/*
 * Holds one page of client records with paging counters. It is Serializable so a whole page can be
 * passed as one object, and keys missing from the JSON fall back to the defaults.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * isError and isNetworkError are excluded from JSON, so parsed pages keep false unless code sets
 * them.
 */
@JsonClass(generateAdapter = true)
data class ClientList(
        val currentPage: Int = 1,
        val extra: Extra? = null,
        val hasNext: Boolean = false,
        val list: List<ClientDetail> = listOf(),
        val pageSize: Int = 20,
        val totalCount: Int = 0,
        val totalPage: Int = 0,

        @Json(ignore = true)
        val isError: Boolean = false,

        @Json(ignore = true)
        val isNetworkError: Boolean = false
) : Serializable {
    // Empty first page; unlike the primary defaults, page size is 0 here.
    constructor() : this(1, null, false, listOf(), 0, 0, 0)
}
