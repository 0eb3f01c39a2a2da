/*
 * Pairs a tag's display name with a Long code; data-class equality compares both.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

data class FilterPersonTag(
    val name: String,
    val code: Long
)
