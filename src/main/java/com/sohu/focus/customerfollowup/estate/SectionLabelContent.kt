/*
 * Renders a filter's section heading inside a lazy list item. It passes the filter's value as text
 * and whether the filter has no children.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.sohu.focus.customerfollowup.widget.filter.data.FilterNode
import com.sohu.focus.customerfollowup.widget.filter.ui.SectionLabel

class SectionLabelContent(
    private val filter: FilterNode
) {
    @Composable
    fun LazyItemScope.Content() {
        SectionLabel(filter.value, filter.children.isEmpty())
    }
}
