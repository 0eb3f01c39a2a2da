/*
 * Carries a client total count, zero when absent, for Moshi JSON parsing.
 */
package com.sohu.focus.customerfollowup.client.list.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Extra(
    val clientTotalCount: Int = 0
): Serializable
