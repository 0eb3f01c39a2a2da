/*
 * Moshi model of client follow-up statistics. Counts are Ints and rates are Strings.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass

/**
 * Keys missing from the JSON get the defaults listed below. Only the String? and Int? fields can
 * hold null.
 */
@JsonClass(generateAdapter = true)
data class FollowClient(
    val allUsers: Int? = 0,
    val followedUserRate: String? = "",
    val followedUsers: Int? = 0,
    val hangOnCountRate: String? = "",
    val hangOnUserRate: String = "",
    val hangOnUsers: Int = 0,
    val invalidCountRate: String = "",
    val invalidUserRate: String = "",
    val invalidUsers: Int = 0,
    val unFollowedUserRate: String = "",
    val unFollowedUsers: Int = 0,
    val unchangedCountRate: String? = "",
    val validCountRate: String? = "",
    val validUserRate: String = "",
    val validUsers: Int = 0
)
