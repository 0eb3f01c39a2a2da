/*
 * A serializable scope list with a type; absent fields default to an empty list and -1.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatisticsScope(
    val scopeVoList: List<ScopeVo> = emptyList(),
    val type: Int = -1
)
