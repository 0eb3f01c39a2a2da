/*
 * Pairs a mark code with its count and name. It is Moshi-adaptable and Java Serializable.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Mark(

	val mark: Int = -1,

	val count: Int = 0,

	val markName: String = ""
) : Serializable
