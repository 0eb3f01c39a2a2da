/*
 * Carries four JSON-mapped values, each defaulted so absent keys are allowed, and is
 * Java-serializable.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CallMessageData(
    val bg: Int = 0,
    val ed: Int = 0,
    val onebest: String = "",
    val speaker: Int = 0
) : Serializable {
}
