package com.sohu.focus.customerfollowup.widget.filter.data

/**
 *
 * Description: 筛选树
 */
data class FilterTree constructor(val title: String = "",
                                  val isMulti: Boolean = true,
                                  var children: List<FilterNode> = listOf())
