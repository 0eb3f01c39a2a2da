/*
 * Holds one node of a team hierarchy read from JSON, with child nodes of the same type forming a
 * tree; Serializable lets a whole tree be written with Java serialization.
 */
package com.sohu.focus.customerfollowup.client.assign.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Moshi's generated adapter uses these defaults for fields missing from the JSON; only brokerList
 * and fullName are var, so only they can be reassigned after parsing.
 */
@JsonClass(generateAdapter = true)
data class ChildTeamTree(
    var brokerList: List<Broker> = mutableListOf(),
    val childTeamTreeList: List<ChildTeamTree> = mutableListOf(),//孩子团队树形结构
    val createTime: String = "",
    val directBrokerList: List<Broker> = mutableListOf(),
    val name: String = "",//团队名称
    val parentTeamId: Int = 0,//父级团队Id
    val personnelNum: Int = 0,//成员数量
    val projectId: Int = 0,
    val saleMentorArray: String = "",
    val saleMentors: List<Int> = mutableListOf(),//讲师Id
    val status: Int = 0,//状态
    val teamId: Int = 0,//自身团队Id
    val updateTime: String = "",
    var fullName: String = "", //层级全称
) : Serializable
