/*
 * Unless the intercept returns true for the title and tag code, a person-tag click hands the
 * shared selected list, tag code and tag name to onTagClick.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.runtime.snapshots.SnapshotStateList

private class PersonTagClick(
    private val onInterceptClick: (String, Long) -> Boolean,
    private val title: String,
    private val tag: FilterPersonTag,
    private val onTagClick: (SnapshotStateList<Long>, Long, String) -> Unit,
    private val selectedStateProvider: () -> SnapshotStateList<Long>
) : () -> Unit {
    override fun invoke() {
        if (!onInterceptClick(title, tag.code)) {
            onTagClick(selectedStateProvider(), tag.code, tag.name)
        }
    }
}
