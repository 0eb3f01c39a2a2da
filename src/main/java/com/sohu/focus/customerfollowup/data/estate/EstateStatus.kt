/*
 * Holds a status code and its name, with a generated Moshi adapter.
 */
package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EstateStatus(
    val code: Int,
    val name: String
)
