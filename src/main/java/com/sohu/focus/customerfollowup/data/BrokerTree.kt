/*
 * Team record read from JSON by a generated Moshi adapter: broker and child-team lists plus ids,
 * counts and time strings. Every property is nullable and defaults to an empty list, empty string
 * or 0 when its key is absent.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrokerTree(
    val brokerList: List<Broker>? = listOf(),
    val childTeamTreeList: List<ChildTeamTree>? = listOf(),
    val createTime: String? = "",
    val directBrokerList: List<Any>? = listOf(),
    val name: String? = "",
    val parentTeamId: Long? = 0,
    val personnelNum: Long? = 0,
    val projectId: Long? = 0,
    val projectTeamNum: Int? = 0,
    val saleMentorArray: String? = "",
    val saleMentors: List<Any>? = listOf(),
    val status: Int? = 0,
    val teamId: Long? = 0,
    val updateTime: String? = ""
)
