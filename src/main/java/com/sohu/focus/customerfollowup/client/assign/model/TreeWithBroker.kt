/*
 * Describes one team in a tree, decoded from JSON, with its broker lists, child team trees, counts
 * and timestamps.
 */
package com.sohu.focus.customerfollowup.client.assign.model

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Moshi's generated adapter uses the defaults shown for any key missing from the JSON, so lists
 * start empty and numbers at zero. Only childTeamTreeList is a var, so it alone can be replaced
 * after decoding.
 */
@JsonClass(generateAdapter = true)
data class TreeWithBroker(
        val brokerList: List<Broker> = ArrayList(),
        var childTeamTreeList: List<ChildTeamTree> = ArrayList(),
        val createTime: String = "",
        val directBrokerList: List<Broker> = ArrayList(),
        val name: String = "",
        val parentTeamId: Int = 0,
        val personnelNum: Int = 0,
        val projectId: Int = 0,
        val projectTeamNum: Int = 0,
        val saleMentorArray: String? = "",
        val saleMentors: List<Any>? = ArrayList(),
        val status: Int = 0,
        val teamId: Int = 0,
        val updateTime: String = ""
) : Serializable
