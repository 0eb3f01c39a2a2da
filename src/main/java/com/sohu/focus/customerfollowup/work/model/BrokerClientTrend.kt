/*
 * Holds one trend series read from JSON: its points, total, type and unit, all nullable with
 * defaults. It also holds a timeType that JSON never sets, so after parsing it stays
 * TIME_SEVEN_DAY until code reassigns it.
 */
package com.sohu.focus.customerfollowup.work.model

import com.sohu.focus.customerfollowup.statistics.view.model.Data
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrokerClientTrend(
        val data: List<Data>? = listOf(),
        val total: Int? = 0,
        val type: Int? = 0,
        val unit: String? = "",
        @Json(ignore = true) var timeType: EnumUtils.RankTimeType = EnumUtils.RankTimeType.TIME_SEVEN_DAY,
)
