/*
 * A serializable channel type and name, both nullable and both with default values.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ChannelData(val channelType: Int? = -1,
    val name: String? = ""
) : Serializable
