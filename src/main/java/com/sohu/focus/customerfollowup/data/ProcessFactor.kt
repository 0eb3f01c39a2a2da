/*
 * Serializable code-and-name pair whose defaults are -1 and an empty string.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ProcessFactor(
    val code: Int = -1,
    val name: String = ""
): Serializable
