/*
 * Moshi-parsed chart data with a name and total; missing fields fall back to empty or zero.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class RingChart(
    val data: List<Chart> = listOf<Chart>(),
    val name: String = "",
    val total: Int = 0
) : Serializable
