/*
 * Holds one Boolean, assignPop, which is false unless set.
 */
package com.sohu.focus.customerfollowup.client.assign.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckPop(
  /*
  商机操作弹框是否弹出
 */
  val assignPop: Boolean = false,
)
