/*
 * Holds one page of subscription entries with its paging counters. Every field has a default, so
 * Moshi's generated adapter can fill in missing keys.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ClientSubscriptionListData(
    val totalCount: Int = 0,
    val totalPage: Int = 0,
    val pageSize: Int = 0,
    val currentPage: Int = 0,
    val hasNext: Boolean = false,
    val list: List<SubscriptionListData> = mutableListOf(),
    val extra: Any? = null
) : Serializable
