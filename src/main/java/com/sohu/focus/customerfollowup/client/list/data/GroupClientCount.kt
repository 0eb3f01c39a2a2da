/*
 * Pairs a required id with a count that defaults to zero when absent.
 */
package com.sohu.focus.customerfollowup.client.list.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class GroupClientCount(
    val id: Int,
    val count: Int = 0
): Serializable
