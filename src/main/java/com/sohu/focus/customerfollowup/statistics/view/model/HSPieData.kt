/*
 * Moshi-read holder for a Pie list, a total of any type, and a name.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HSPieData(
    val data: List<Pie>? = listOf(),
    val total: Any = 0,
    val name: String = ""
)
