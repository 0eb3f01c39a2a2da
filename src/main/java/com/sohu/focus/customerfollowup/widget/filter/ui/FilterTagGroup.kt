/*
 * Groups FilterTag items under a group name and its own Int code.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

data class FilterTagGroup(
    val groupName: String,
    val groupCode: Int,
    val tags: List<FilterTag>
)
