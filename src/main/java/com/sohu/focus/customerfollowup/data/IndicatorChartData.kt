/*
 * Describes one page of IndicatorBarData bars with paging counters; each field has a default used
 * when its key is omitted.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class IndicatorChartData(
    val currentPage: Int = 1,
    val hasNext: Boolean = false,
    val list: List<IndicatorBarData> = emptyList(),
    val pageSize: Int = 20,
    val totalCount: Int = 0,
    val totalPage: Int = 0
)
