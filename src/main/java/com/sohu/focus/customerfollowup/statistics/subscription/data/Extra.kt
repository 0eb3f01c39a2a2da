/*
 * Holds a filterTotal count that defaults to zero when the key is absent.
 */
package com.sohu.focus.customerfollowup.statistics.subscription.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Extra(
    val filterTotal: Int = 0
): Serializable
