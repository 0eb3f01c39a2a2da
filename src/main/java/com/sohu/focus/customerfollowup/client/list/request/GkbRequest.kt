/*
 * Holds the call fields sent as JSON through the generated Moshi adapter; fields missing from
 * parsed JSON get these defaults, such as callTerminal and callType 2.
 */
package com.sohu.focus.customerfollowup.client.list.request

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class GkbRequest(
    val brokerId: Int? = null,
    val callTerminal: Int = 2,
    val callType: Int = 2,
    val called: String = "",
    val caller: String = "",
    val clientId: Int? = null,
    val clientName: String? = null,
    val clientPhone: String? = null,
    val productId: Int? = null,
    val projectId: Int? = null
) : Serializable
