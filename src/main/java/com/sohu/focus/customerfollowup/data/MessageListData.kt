/*
 * Holds one message-type summary: name, image, total, read and unread counts and newest message,
 * with defaults for missing keys.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageListData(
    val messageType: Int = -1,
    val messageTypeName: String = "",
    val messageTypeImage: String? = "",
    val totalMessageCount: Int? = 0,
    val readMessageCount: Int? = 0,
    val unreadMessageCount: Int? = 0,
    val newMessageContent: String? = "",
    val newMessageDate: String? = "",
)
