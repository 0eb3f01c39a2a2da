/*
 * Ranking entry whose rank defaults to -1 and whose text fields default to empty.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankListData (
  val rank: Int = -1  ,
  val name: String = "",
  val value: String = ""

)
