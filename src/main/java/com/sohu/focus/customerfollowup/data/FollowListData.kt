/*
 * One follow-up record on a client, pairing each current mark, process, intent, channel, remark
 * and tag list with an old value, and tracking tag edits as added and removed ids and names.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * The generated Moshi adapter applies the Kotlin defaults for missing keys: empty strings and
 * lists and zero numbers, but -1 for followType and followSource.
 */
@JsonClass(generateAdapter = true)
data class FollowListData(
    val brokerName: String = "",
    val channelName: String = "",
    val oldChannelName: String = "",
    val addTagIdList: List<Int> = arrayListOf(),
    val removeTagIdList: List<Int> = arrayListOf(),
    val addTagNameList: List<String> = arrayListOf(),
    val removeTagNameList: List<String> = arrayListOf(),
    val imageList: List<String> = arrayListOf(),
    val id: Int = 0,
    val projectId: Int = 0,
    val clientId: Int = 0,
    val brokerId: Int = 0,
    val mark: Int = 0,
    val process: Int = 0,
    val intent: Int = 0,
    val channel: Int = 0,
    val remark: String = "",
    val tags: List<Int> = arrayListOf(),
    val oldMark: Int = 0,
    val oldProcess: Int = 0,
    val oldIntent: Int = 0,
    val oldChannel: Int = 0,
    val oldRemark: String = "",
    val oldTags: List<Int> = arrayListOf(),
    val followContent: String = "",
    val createTime: String = "",
    val nextFollowTime: String = "",
    val followType: Int = -1,
    val followSource: Int = -1,
    val customFields: String = "",
    val fieldChangeResults: List<FieldChange> = emptyList(),
) : Serializable
