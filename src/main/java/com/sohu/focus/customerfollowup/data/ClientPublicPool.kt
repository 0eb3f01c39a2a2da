/*
 * Holds four public-pool flags, each false by default, serializable and read from JSON by a
 * Moshi-generated adapter.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ClientPublicPool(
    val open: Boolean = false,
    val otherTeamPool: Boolean = false,
    val projectPool: Boolean = false,
    val teamPool: Boolean = false
) : Serializable
