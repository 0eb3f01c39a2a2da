/*
 * An integer code and name pair, both defaulted, serializable and Moshi-mapped.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CommonEnum(
    val code: Int = 0,
    val name: String = "",
) : Serializable
