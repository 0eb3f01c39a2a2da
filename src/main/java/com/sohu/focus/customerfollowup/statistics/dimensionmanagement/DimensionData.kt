/*
 * Serializable dimension statistics summary with a Moshi-generated adapter; every field has a
 * default, so absent JSON keys still parse.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DimensionData(
    val dimensionTotal: Int = 0,
    val headTotal: Int = 0,
    val multiStatus: Int = 0,
    val ringChart: RingChart = RingChart()
) : Serializable
