/*
 * Serializable title and content pair, both defaulting to empty, with generated Moshi adapter.
 */
package com.sohu.focus.customerfollowup.me.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class WriteOffModel(
		val title: String? = "",
		val content: String? = ""
):Serializable
