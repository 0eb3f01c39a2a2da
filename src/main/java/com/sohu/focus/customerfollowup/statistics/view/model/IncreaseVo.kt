/*
 * Holds three counts, each zero when absent, for Moshi JSON and Java serialization.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class IncreaseVo(
        val follow: Int=0,
        val increase: Int = 0,
        val unfollow: Int = 0
): Serializable
