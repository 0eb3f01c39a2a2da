/*
 * Same shape as SubRecordData, but Serializable, with areaRe non-null and both text fields
 * defaulting to empty.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SubRecordVo(
    val area: Double? = 0.0,
    val areaRe: String = "",
    val price: Double = 0.0,
    val priceRe: String = "",
    val suite: Int = 0
) : Serializable
