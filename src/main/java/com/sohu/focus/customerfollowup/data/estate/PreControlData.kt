/*
 * A Serializable Moshi JSON model whose eight properties all have defaults, so missing keys fall
 * back to empty strings, zero, -1 or false.
 */
package com.sohu.focus.customerfollowup.data.estate

import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class PreControlData(
        val endTime: String = "",
        val remainTimeStr: String = "",
        val creatorId: Long = -1,
        val creatorName: String = "",
        val remark: String = "",
        val createTime: String = "",
        val remainSeconds: Long = 0,
        val longTerm: Boolean = false
) : Serializable {
}
