/*
 * Holds one page of deposit records plus paging counts for JSON; isError and isNetworkError are
 * excluded from JSON.
 */
package com.sohu.focus.customerfollowup.statistics.deposit.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DepositList(
    val currentPage: Int = 0,
    val hasNext: Boolean = false,
    val list: List<DepositDetail> = emptyList(),
    val pageSize: Int = 0,
    val totalCount: Int = 0,
    val totalPage: Int = 0,
    @Json(ignore = true) val isError: Boolean = false,
    @Json(ignore = true) val isNetworkError: Boolean = false
) : Serializable {
    /**
     * Starts currentPage at 1, unlike the primary default of 0.
     */
    constructor() : this(1, false, emptyList(), 0, 0, 0)
}
