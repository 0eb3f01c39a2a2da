/*
 * Serializable value holding area, price and the strings areaRe, priceRe and suite, each with a
 * default.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SignVo(
    val area: Double? = 0.0,
    val areaRe: String = "",
    val price: Double = 0.0,
    val priceRe: String = "",
    val suite: String = ""
) : Serializable
