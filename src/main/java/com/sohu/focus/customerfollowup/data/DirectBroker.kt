/*
 * A broker record of ten nullable fields with empty or zero defaults, read and written by a
 * generated Moshi adapter.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DirectBroker(
    val avatar: String? = "",
    val createTime: String? = "",
    val lastTeamId: Long? = 0L,
    val name: String? = "",
    val personnelId: Long? = 0L,
    val personnelUniqueId: Long? = 0L,
    val projectId: Long? = 0L,
    val status: Int? = 0,
    val teamId: Long? = 0L,
    val updateTime: String? = ""
)
