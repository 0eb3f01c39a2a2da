package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Chart payload: a possibly null list of bars plus total, type and unit, which default when
 * absent.
 */
@JsonClass(generateAdapter = true)
data class BarChart(
        val data: List<BarChartData>?,
        val total: Int = 0,
        val type: Int = 0,
        val unit: String = ""
) : Serializable
