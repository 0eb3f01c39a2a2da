package com.sohu.focus.customerfollowup.widget.filter.data

/**
 *
 * Description: 筛选数据
 *              children为空,表示最小节点,不可展开
 */
data class FilterData constructor(val key: String,
                                  val label: String,
                                  val parent: String = "",
                                  val isGroup: Boolean = false,
                                  val isMulti: Boolean = true,
                                  val children: List<FilterData> = listOf())
