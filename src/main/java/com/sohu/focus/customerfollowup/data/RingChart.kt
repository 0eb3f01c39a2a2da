/*
 * A named ring chart: its total and an optional list of segments.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RingChart(
    val data: List<RingChartData>?,
    val name: String = "",
    val total: Int = 0
) : Serializable
