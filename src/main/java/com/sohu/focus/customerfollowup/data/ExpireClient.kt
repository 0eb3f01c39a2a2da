/*
 * Pairs an id and a name, which default to -1 and an empty string.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ExpireClient(
    val id: Int = -1,
    val name: String = ""
) : Serializable
