/*
 * Pairs a tag's display name with an Int code; data-class equality compares both.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

data class FilterTag(
    val name: String,
    val code: Int
)
