/*
 * Holds one page of IndicatorRankListData together with paging counters; each property has a
 * default, which its generated adapter falls back on when the key is absent.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class IndicatorRankData(
    val currentPage: Int = 1,
    val hasNext: Boolean = false,
    val list: List<IndicatorRankListData> = emptyList(),
    val pageSize: Int = 20,
    val totalCount: Int = 0,
    val totalPage: Int = 0
) : Serializable
