/*
 * Serializable name/value pair; Moshi uses each property's default when its key is absent.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class TodayWorkData(val name: String = "", val value: Int = 0):Serializable
