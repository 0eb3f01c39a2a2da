/*
 * Draws one section label from an area's name, passing whether the area has no children as
 * SectionLabel's second argument.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.sohu.focus.customerfollowup.data.estate.EstateArea
import com.sohu.focus.customerfollowup.widget.filter.ui.SectionLabel

@Composable
private fun LazyItemScope.AreaLabelItem(area: EstateArea) {
    SectionLabel(area.name, area.children.isEmpty())
}
