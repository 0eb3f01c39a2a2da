/*
 * Gives the fragment a callback reporting whether this list shows its first item.
 */
package com.sohu.focus.customerfollowup.indicator

import androidx.compose.foundation.lazy.LazyListState

private fun setTabChannelCallback(
    fragment: IndicatorAnalysisFragment,
    lazyListState: LazyListState
) {
    fragment.tabChannelCallback = FirstItemVisibleCheck(lazyListState)
}
