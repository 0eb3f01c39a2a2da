/*
 * Holds a consultant read from JSON, plus client-list paging and selection state that is kept only
 * in memory. Moshi maps only clientCount, name, personnelId and roleId. The other fields start at
 * their defaults, such as page 1 with a page size of 20.
 */
package com.sohu.focus.customerfollowup.client.list.data

import com.sohu.focus.customerfollowup.data.ClientDetail
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ConsultantData(
    val clientCount: Int = 0,
    val name: String = "",
    val personnelId: Long = -1,
    val roleId: Int = -1,
    @Json(ignore = true)
    var clientList: List<ClientDetail> = emptyList(),
    @Json(ignore = true)
    var currentPage: Int = 1,
    @Json(ignore = true)
    var pageSize: Int = 20,
    @Json(ignore = true)
    var expand: Boolean = false,
    @Json(ignore = true)
    var isLoadingNextPage: Boolean = false,
    @Json(ignore = true)
    var selectStatus: SelectStatus = SelectStatus.NONE,
    @Json(ignore = true)
    var type: Int = 0,
    @Json(ignore = true)
    var from: Int = -1,
    @Json(ignore = true)
    var to: Int = -1,
    @Json(ignore = true)
    var isAllSelect: Boolean = false,
    @Json(ignore = true)
    var inBatchRange: Boolean = false,
    @Json(ignore = true)
    var clientIds: MutableList<Int> = arrayListOf(),
    @Json(ignore = true)
    var excludeClientIds: MutableList<Int> = arrayListOf(),
) : Serializable
