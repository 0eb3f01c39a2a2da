/*
 * Holds nine visit counts, each defaulting to 0 when omitted; it is marked for a Moshi adapter and
 * is Serializable for Java serialization.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class VisitVo(
    val moreTotalVisit: Int = 0,
    val moreVisit: Int = 0,
    val newMoreVisit: Int = 0,
    val newSingleVisit: Int = 0,
    val oldMoreVisit: Int = 0,
    val oldSingleVisit: Int = 0,
    val singleTotalVisit: Int = 0,
    val singleVisit: Int = 0,
    val visit: Int = 0
) : Serializable
