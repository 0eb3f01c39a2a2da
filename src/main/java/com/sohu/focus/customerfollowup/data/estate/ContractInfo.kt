/*
 * Serializable contract record in which every field has a default, so JSON missing any key still
 * builds an object; Moshi adapter generation is requested for it.
 */
package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ContractInfo(
    val orderId: String = "",
    val clientId: Long? = 0L,
    val brokerId: Long? = 0L,
    val clientName: String = "",
    val status: Int = -1,
    val statusDesc: String = "",
    val allow: Boolean = true,
    val type: Int = 0,
    val typeDesc: String = "",
    val clientIds: List<Long>? = emptyList(),
    val clientNames: List<String>? = emptyList()
): Serializable
