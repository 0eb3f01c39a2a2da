package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * One bar entry: a label, its display text and an integer value, each with a default.
 */
@JsonClass(generateAdapter = true)
data class BarChartData(
        val name: String = "",
        val showValue: String = "",
        val value: Int = 0
) : Serializable
