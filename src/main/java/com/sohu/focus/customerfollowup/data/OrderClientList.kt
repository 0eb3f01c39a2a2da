/*
 * Serializable holder of three nullable strings that default to empty and are mapped to JSON by a
 * Moshi-generated adapter.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class OrderClientList(
    val name: String? = "",
    val telephone: String? = "",
    val cardNum: String? = ""
) : Serializable
