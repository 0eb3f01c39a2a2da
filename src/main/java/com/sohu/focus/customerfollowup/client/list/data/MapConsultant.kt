/*
 * A page of ConsultantData with paging counters and an Extra block; every property has a default,
 * so absent JSON keys still yield an object.
 */
package com.sohu.focus.customerfollowup.client.list.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class MapConsultant(
    val currentPage: Int = 0,
    val hasNext: Boolean = false,
    val list: List<ConsultantData> = listOf(),
    val pageSize: Int = 0,
    val totalCount: Int = 0,
    val totalPage: Int = 0,
    val extra: Extra = Extra()
) : Serializable {
}
