/*
 * Holds three strings, each defaulting to empty when absent from JSON.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Sign(
        val areaRe: String = "",
        val priceRe: String = "",
        val suite: String = ""
)
