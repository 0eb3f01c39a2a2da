/*
 * Holds one decoded message; every property has a default, so JSON missing keys still builds an
 * instance, and Serializable lets instances be passed whole.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MessageItem(
    val id: Int = -1,
    val messageType: Int = -1,
    val messageTypeName: String = "",
    val projectId: Int? = -1,
    val productId: Int? = -1,
    val messageContent: String? = "",
    val pushBrokerId: Int? = -1,
    val messageStatus: Int? = -1,
    val createTime: String? = "",
    val jumpDestParams: String? = "",
    val jumpDestPageCode: Int? = -1,
) : Serializable {
}
