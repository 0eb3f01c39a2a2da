/*
 * Area node holding its buildings, id, name and rank; each field defaults when absent.
 */
package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EstateArea(
    val children: List<EstateBuilding> = emptyList(),
    val id: Long = 0L,
    val name: String = "",
    val rank: Int = 0
)
