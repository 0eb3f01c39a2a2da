/*
 * Adapts an area into a lazy list section header: the area's name becomes the label text, and an
 * area with no children is flagged as empty.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.sohu.focus.customerfollowup.data.estate.EstateArea
import com.sohu.focus.customerfollowup.widget.filter.ui.SectionLabel

private class EstateAreaSectionLabel(private val area: EstateArea) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) {
        SectionLabel(text = area.name, isEmpty = area.children.isEmpty())
    }
}
