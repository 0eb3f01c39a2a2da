/*
 * Pairs a numeric id with a name for Moshi JSON mapping.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BelongData(
  val id: Int = -1,
  val name: String = ""
)
