/*
 * Composable lazy-list item, invoked as a LazyItemScope extension, that shows the filter node's
 * value as a section label.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.sohu.focus.customerfollowup.widget.filter.data.FilterNode
import com.sohu.focus.customerfollowup.widget.filter.ui.SectionLabel

class FilterSectionLabel(private val filter: FilterNode) {
    @Composable
    operator fun LazyItemScope.invoke() {
        SectionLabel(filter.value, false)
    }
}
