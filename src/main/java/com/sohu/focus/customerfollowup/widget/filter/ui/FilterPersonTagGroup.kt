/*
 * Groups FilterPersonTag items under a group name and its own Long code.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

data class FilterPersonTagGroup(
    val groupName: String,
    val groupCode: Long,
    val tags: List<FilterPersonTag>
)
