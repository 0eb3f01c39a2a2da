/*
 * Holds a list of ProjectItem with paging counters, and every field has a default such as
 * currentPage 1 and pageSize 10.
 */
package com.sohu.focus.customerfollowup.data

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ProjectList(
    val currentPage: Int = 1,
    val hasNext: Boolean = false,
    val list: List<ProjectItem> = listOf(),
    val pageSize: Int = 10,
    val totalCount: Long = 0,
    val totalPage: Int = 0
) : Serializable
