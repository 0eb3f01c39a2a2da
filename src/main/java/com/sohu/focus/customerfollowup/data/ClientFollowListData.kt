/*
 * Holds one page of FollowListData entries with paging counters and an untyped extra value; every
 * property has a default, so absent JSON fields fall back.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ClientFollowListData(
    val totalCount: Int = 0,
    val totalPage: Int = 0,
    val pageSize: Int = 0,
    val currentPage: Int = 0,
    val hasNext: Boolean = false,
    val list: List<FollowListData> = mutableListOf(),
    val extra: Any? = null
) : Serializable
