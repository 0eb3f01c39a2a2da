/*
 * Holds a new-client statistic: a list of Data entries, a total, a type and a unit, plus a time
 * range that JSON never carries.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewClient(

    val data: List<Data>? = emptyList(),
    val total: Int? = 0,
    val type: Int? = 0,
    val unit: String? = "",
    @Json(ignore = true)
    var timeType:EnumUtils.RankTimeType = EnumUtils.RankTimeType.TIME_SEVEN_DAY
)
