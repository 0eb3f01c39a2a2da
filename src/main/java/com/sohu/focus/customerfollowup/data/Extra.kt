/*
 * Holds a list of marks and a list of expiring clients, both defaulting to empty, and is
 * Serializable.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Extra(
    val markCount: List<Mark>? = emptyList(),

    /**
     * 即将失效的客户
     */
    var expireClients: List<ExpireClient>? = emptyList()

) : Serializable
