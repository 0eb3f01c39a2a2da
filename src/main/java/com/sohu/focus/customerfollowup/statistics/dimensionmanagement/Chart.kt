package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * A chart entry; its children are charts themselves.
 */
@JsonClass(generateAdapter = true)
data class Chart(
    val child: List<Chart>? = listOf(),
    val code: Int = 0,
    val color: String = "#000000",
    val name: String = "",
    val percent: String? = "",
    val screenColor: String? = "",
    val value: Int = 0
) : Serializable
