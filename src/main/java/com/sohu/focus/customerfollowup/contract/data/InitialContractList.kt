/*
 * Holds one page of InitialContractItem results with paging counters and an Extra; every property
 * has a default for Moshi's generated adapter, and the class is Serializable.
 */
package com.sohu.focus.customerfollowup.contract.data

import com.sohu.focus.customerfollowup.statistics.subscription.data.Extra
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class InitialContractList(
    val currentPage: Int = 0,
    val hasNext: Boolean = false,
    val list: List<InitialContractItem> = listOf(),
    val pageSize: Int = 0,
    val totalCount: Int = 0,
    val totalPage: Int = 0,
    val extra: Extra = Extra(0)
) : Serializable
