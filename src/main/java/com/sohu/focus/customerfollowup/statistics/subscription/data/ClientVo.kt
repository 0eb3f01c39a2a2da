/*
 * Holds one client record; every property defaults to an empty string or zero, which the adapter
 * falls back on for absent keys.
 */
package com.sohu.focus.customerfollowup.statistics.subscription.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ClientVo (
        val cardNum: String = "",
        val clientId: Int = 0,
        val name: String = "",
        val orderId: String = "",
        val telephone: String = ""
) : Serializable
