/*
 * Holds four nullable counts and three nullable strings read from JSON; a missing count defaults
 * to zero and a missing string to empty.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RealtimeVisitClient(
    val newVisit: Int? = 0,
    val newVisitPercent: String? = "",
    val oldFirstVisit: Int? = 0,
    val oldFirstVisitPercent: String? = "",
    val oldMoreVisit: Int? = 0,
    val oldMoreVisitPercent: String? = "",
    val visit: Int? = 0
)
