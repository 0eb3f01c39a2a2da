/*
 * Holds three nullable counts, initial, sign and subscribed, each defaulting to 0.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RealtimeOtherClient(
  val initial : Int? = 0,
  val sign: Int? = 0,
  val subscribed: Int? = 0
)
