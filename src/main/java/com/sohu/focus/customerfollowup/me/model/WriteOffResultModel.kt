/*
 * Holds a result code, a message and an optional WriteOffModel, and every field omitted from JSON
 * takes the default given here.
 */
package com.sohu.focus.customerfollowup.me.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class WriteOffResultModel constructor(
    val code: Int = -1,
    val msg: String = "",
    val data: WriteOffModel? = null,
) : Serializable
