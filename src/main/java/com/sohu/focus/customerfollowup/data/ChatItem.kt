/*
 * Declares a record of seventeen nullable properties: sender and recipient names, avatars, ids and
 * broker flags, message fields, a url and two further ids, with each String defaulting to an empty
 * string and each Int to zero.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass

/**
 * The annotation lets Moshi locate ChatItemJsonAdapter for this class; those defaults apply only
 * to keys absent from the JSON.
 */
@JsonClass(generateAdapter = true)
data class ChatItem(
        val action: String?="",
        val extra: String?="",
        val followId: Int?=0,
        val fromIsBroker: Int?=0,
        val fromPersonAvatar: String?="",
        val fromPersonId: Int?=0,
        val fromPersonName: String?="",
        val msgContent: String?="",
        val msgId: String?="",
        val msgTime: String?="",
        val msgType: String?="",
        val projectId: Int?=0,
        val toIsBroker: Int?=0,
        val toPersonAvatar: String?="",
        val toPersonId: Int?=0,
        val toPersonName: String?="",
        val url: String?=""
)
