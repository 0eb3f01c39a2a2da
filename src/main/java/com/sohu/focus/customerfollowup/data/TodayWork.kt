/*
 * Serializable, Moshi-decoded holder of a nullable TodayWorkData list plus an updateTime.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TodayWork(val data: List<TodayWorkData>?, val updateTime: String = ""):Serializable
