/*
 * Serializable model read by a generated Moshi adapter, whose defaults apply to any JSON key left
 * absent.
 */
package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class UnitStructure(
    val floorStructureList: List<FloorStructure>? = emptyList(),
    val id: Int = -1,
    val name: String = "",
    val rank: Int = -1,
    val type: Int? = -1
): Serializable
