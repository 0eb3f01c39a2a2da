/*
 * One ring chart segment with display strings, a numeric value and an optional nested child
 * segment.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RingChartData(
    val child: RingChartData?,
    val code: Int = 0,
    val color: String = "",
    val name: String = "",
    val percent: String = "",
    val screenColor: String = "",
    val value: Int = 0
) : Serializable
