/*
 * Holds four flags, a nullable list of Long ids and an Int, each with a default, so JSON may leave
 * out any key.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class SaleManagerAuth(
    val all: Boolean = false,
    val authManagerIds: List<Long>? = emptyList(),
    val none: Boolean = false,
    val part: Boolean = false,
    val allowUpdateStyle: Boolean = true,
    val estateStatusStyle: Int = 1
) : Serializable
