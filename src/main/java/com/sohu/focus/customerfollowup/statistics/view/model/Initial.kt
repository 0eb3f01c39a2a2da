/*
 * Holds three text values, each an empty string when absent from JSON.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Initial(
        val areaRe: String = "",
        val priceRe: String = "",
        val suite:String = ""
)
