/*
 * Data holder pairing an Int array with an id, both defaulted, for Moshi JSON and Java
 * serialization.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class AddClientData(
    val preTelList: Array<Int> = emptyArray(),
    val id: Int = 0
) : Serializable
