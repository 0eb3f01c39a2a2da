/*
 * Holds area and price figures with their text forms and a suite count.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubRecordData(
    val area: Double? = 0.0,
    val areaRe: String? = "0",
    val price: Double = 0.0,
    val priceRe: String = "0",
    val suite: Int = 0
)
