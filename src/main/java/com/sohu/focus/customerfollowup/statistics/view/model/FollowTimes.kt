/*
 * Holds follow-up counts and their rate strings; every property has a default, so Moshi's
 * generated adapter fills any key missing from the JSON with 0 or an empty string.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowTimes(
        val count: Int = 0,
        val hangOnCount: Int = 0,
        val hangOnCountRate: String = "",
        val invalidCount: Int = 0,
        val invalidCountRate: String = "",
        val unchangedCount: Int = 0,
        val unchangedCountRate: String = "",
        val validCount: Int = 0,
        val validCountRate: String = ""
)
