/*
 * Shows a filter's value as a section label and passes along whether the filter has no children.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.sohu.focus.customerfollowup.widget.filter.data.FilterNode

@Composable
fun LazyItemScope.SectionLabelItem(filter: FilterNode) {
    SectionLabel(filter.value, filter.children.isEmpty())
}
