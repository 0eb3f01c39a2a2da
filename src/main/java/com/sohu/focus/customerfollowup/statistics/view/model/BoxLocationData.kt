package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass

/**
 * A house-source location group (area or building) with its child locations, as the house-source
 * filter shows them: the group is a tag group and each child a tag.
 */
@JsonClass(generateAdapter = true)
data class BoxLocationData(
    val children: List<Children> = emptyList(),
    val id: Int = 0,
    val name: String = "",
    val rank: Int = 0
)
