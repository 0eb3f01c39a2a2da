/*
 * Serializable code with a name and a planar name, defaulting to 0 and empty strings.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ProductTypeEnumX(
    val code: Int = 0,
    val name: String = "",
    val planarName: String = ""
): Serializable
