/*
 * Serializable name and value pair; when omitted, value defaults to -1.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ChannelFactorChild(val name: String = "", val value: Int = -1) : Serializable
