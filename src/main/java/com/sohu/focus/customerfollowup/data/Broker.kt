package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass

/**
 * 经纪人
 **/
@JsonClass(generateAdapter = true)
data class Broker(

    val avatar: String? = "",

    val createTime: String? = "",

    val extInfo: String? = "",

    val lastTeamId: Long? = 0L,

    val name: String = "",

    val personnelId: Long = 0L,

    val personnelUniqueId: Long? = 0L,

    val projectId: Long? = 0L,

    val status: Int? = 0,

    val teamId: Long? = 0L,

    val updateTime: String? = ""
)
