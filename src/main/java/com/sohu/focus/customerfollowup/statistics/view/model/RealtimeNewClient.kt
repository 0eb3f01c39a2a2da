/*
 * Holds follow-up client counts and percentage strings, each nullable with a default of 0 or an
 * empty string.
 */
package com.sohu.focus.customerfollowup.statistics.view.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RealtimeNewClient(
  val followClient: Int? = 0,
  val followClientPercent: String? = "",
  val newClient: Int? = 0,
  val notFollowClient: Int? = 0,
  val notFollowClientPercent: String? = ""
)
