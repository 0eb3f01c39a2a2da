/*
 * Holds area and price with their text forms, plus suite; only area may be null.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class InitialVo(
        val area: Double? = 0.0,
        val areaRe: String = "",
        val price: Double = 0.0,
        val priceRe: String = "",
        val suite: String = ""
): Serializable
