/*
 * A serializable name-and-number pair whose JSON adapter Moshi generates.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Data(
    val name: String? = "",
    val value: Int? = 0,
) : Serializable
