/*
 * Serializable holder for one integer statistics count, defaulting to zero.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MExtra(
    val statistics: Int = 0
) : Serializable
