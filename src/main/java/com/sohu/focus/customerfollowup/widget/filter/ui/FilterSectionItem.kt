/*
 * Shows a filter node's value as a section label; Content needs a LazyItemScope receiver, so it
 * runs inside a lazy list item.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.sohu.focus.customerfollowup.widget.filter.data.FilterNode

private class FilterSectionItem(private val filter: FilterNode) {
    @Composable
    fun LazyItemScope.Content() {
        SectionLabel(filter.value, false)
    }
}
