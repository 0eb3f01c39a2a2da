/*
 * One node of a recursive team tree read from JSON: each node can hold nested ChildTeamTree nodes,
 * and every property is nullable with a default that fills in for a missing key.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChildTeamTree(
    val brokerList: List<Broker>? = listOf(),
    val childTeamTreeList: List<ChildTeamTree?>? = listOf(),
    val createTime: String? = "",
    val directBrokerList: List<DirectBroker?>? = listOf(),
    val name: String? = "",
    val parentTeamId: Long? = 0,
    val personnelNum: Int? = 0,
    val projectId: Long? = 0,
    val projectTeamNum: Any? = Any(),
    val saleMentorArray: String? = "",
    val saleMentors: List<Int?>? = listOf(),
    val status: Int? = 0,
    val teamId: Long? = 0,
    val updateTime: String? = ""
)
