/*
 * Holds one broker record for Moshi to parse and for Java serialization. Every field has a
 * default, so a missing JSON key still yields an instance. fullName is the only mutable field.
 */
package com.sohu.focus.customerfollowup.client.assign.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Broker(
    val avatar: String = "",
    val createTime: Long = 0,

    val extInfo: String = "",
    val lastTeamId: Int = 0,
    val name: String = "",
    val personnelId: Int = 0,
    val personnelUniqueId: Int = 0,

    val projectId: Int = 0,
    val status: Int = 0,
    val teamId: Int = 0,
    val updateTime: Long = 0,

    var fullName: String = ""
) : Serializable
