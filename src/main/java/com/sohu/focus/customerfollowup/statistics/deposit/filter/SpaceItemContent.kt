/*
 * Renders a fixed-height empty Spacer, using the height given at construction, as the content of a
 * lazy-list item.
 */
package com.sohu.focus.customerfollowup.statistics.deposit.filter

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal class SpaceItemContent(private val spaceItemHeight: Dp) {
    /**
     * Declared as a LazyItemScope extension, so it can only be called from inside an item block of
     * a lazy list.
     */
    @Composable
    fun LazyItemScope.Content() {
        Spacer(modifier = Modifier.height(spaceItemHeight))
    }
}
