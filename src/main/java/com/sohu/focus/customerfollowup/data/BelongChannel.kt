/*
 * Channel code and name, mapped to JSON by Moshi and Java-serializable.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class BelongChannel(
  val code: Int = -1,
  val name: String = ""
) : Serializable
