/*
 * Holds a list of expiring clients and a total count, both with defaults.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExpiredList(
    val idNameList: List<ExpireClient>? = emptyList(),
    val totalNum: Int = 0
)
