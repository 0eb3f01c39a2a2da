package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass

/**
 * A layout structure (户型结构, e.g. 三室两厅) offered in the house-source filter; id holds the
 * ids of the layouts of that structure, the first of which stands for it.
 */
@JsonClass(generateAdapter = true)
data class BoxLayoutStructureData(
    val id: List<Long> = emptyList(),
    val name: String = ""
)
