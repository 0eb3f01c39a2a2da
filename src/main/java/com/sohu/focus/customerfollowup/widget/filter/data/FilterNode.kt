/*
 * Holds one tree node: a key and value, group and multi-select flags, child nodes, and a numeric
 * flag with a range.
 */
package com.sohu.focus.customerfollowup.widget.filter.data

/**
 * Only children, isNumber and numberRange can be reassigned after construction; the other fields
 * stay fixed.
 */
data class FilterNode constructor(val key: String,
                                  val value: String,
                                  val isGroup: Boolean = false,
                                  val isMulti: Boolean = true,
                                  var children: List<FilterNode> = listOf(),
                                  var isNumber: Boolean = false,
                                  var numberRange: Pair<String, String> = Pair("", "")
)
