/*
 * Holds a code with its full and short names; Moshi fills defaults for missing keys.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class IntentFactor (
    val code: Int = -1,
    val name: String = "",
    val shortName: String = ""
) : Serializable
