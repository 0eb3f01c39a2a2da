/*
 * Serializable factor with a name, an int value and child entries, all defaulted.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ChannelFactor(val child: List<ChannelFactorChild> = listOf(), val name: String = "", val value: Int = -1) : Serializable
