package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass

/**
 * A house layout name (户型) offered in the house-source filter.
 */
@JsonClass(generateAdapter = true)
data class BoxLayoutNamesData(
    val id: Int = 0,
    val name: String = ""
)
