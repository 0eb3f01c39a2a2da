/*
 * Broker record in which name and personnelId are non-null, while all other fields are nullable;
 * every field defaults to an empty string or zero.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LBroker(
    val avatar: String? = "",
    val createTime: String? = "",
    val extInfo: String? = "",
    val lastTeamId: Long? = 0,
    val name: String = "",
    val personnelId: Long = 0,
    val personnelUniqueId: Int? = 0,
    val projectId: Long? = 0,
    val status: Int? = 0,
    val teamId: Long? = 0,
    val updateTime: String? = "",
)
