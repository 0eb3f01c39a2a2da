/*
 * Holds one page of estate results with its paging counters; every property has a default, so
 * absent JSON keys fall back to it.
 */
package com.sohu.focus.customerfollowup.data

import com.sohu.focus.customerfollowup.data.estate.EstateDetail
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class EstateListData(
    val totalCount: Int = 0,
    val totalPage: Int = 0,
    val pageSize: Int = 0,
    val currentPage: Int = 0,
    val hasNext: Boolean = false,
    val list: List<EstateDetail>? = null,
    val queryTime: String = ""
) : Serializable
