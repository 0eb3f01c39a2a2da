/*
 * Holds an agent's name, phone, company, type, creation time and a special flag. Every field
 * defaults to empty or false, for Moshi parsing and Java serialization.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ClientAgentData(
        val agentName: String = "",
        val agentTelephone: String = "",
        val companyName: String = "",
        val agentTypeName: String = "",
        val createTime: String = "",
        val special: Boolean = false
) : Serializable
