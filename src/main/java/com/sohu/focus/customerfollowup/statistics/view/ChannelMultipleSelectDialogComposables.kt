/*
 * Supplies a lazy-list item lambda that shows ChannelEmptyView as the list's empty-state row.
 */
package com.sohu.focus.customerfollowup.statistics.view

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val channelEmptyItem: (@Composable LazyItemScope.() -> Unit)  = {
    ChannelEmptyView()
}
