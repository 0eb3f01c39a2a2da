/*
 * Holds two reception counters, each defaulting to 0 when absent from the JSON.
 */
package com.sohu.focus.customerfollowup.workcard.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReceptionStatistics(
    val todayReceptionCount: Int = 0,
    val totalReceptionCount: Int = 0
)
