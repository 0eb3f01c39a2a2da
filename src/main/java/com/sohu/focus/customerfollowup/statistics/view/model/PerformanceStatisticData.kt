/*
 * Holds one statistic row of area, count and price, each defaulting to an empty string or zero.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PerformanceStatisticData (
    val subArea:String = "",
    val subNum:Int = 0,
    val subPrice:String = ""
): Serializable
