/*
 * Serializable subscription record read through Moshi, where orderId is the only field that cannot
 * be null.
 */
package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Subscription(
    val allow: Boolean? = false,
    val brokerId: Int? = 0,
    val clientId: Int? = 0,
    val clientName: String? = "",
    val clientNames: List<String>? = listOf(),
    val orderId: String = "",
    val status: Int? = 0,
    val statusDesc: String? = ""
) : Serializable
