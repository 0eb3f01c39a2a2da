package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass

/**
 * @description: 客源分析的带看数据
 */
@JsonClass(generateAdapter = true)
data class VisitData(
    val moreTotalVisit: Int = 0,
    val moreVisit: Int = 0,
    val newMoreVisit: Int = 0,
    val newSingleVisit: Int = 0,
    val oldMoreVisit: Int = 0,
    val oldSingleVisit: Int = 0,
    val singleTotalVisit: Int = 0,
    val singleVisit: Int = 0,
    val visit: Int = 0
)
