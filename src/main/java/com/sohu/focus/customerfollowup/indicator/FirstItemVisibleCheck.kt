/*
 * Reports whether a lazy list shows its first item; being partly scrolled within that item still
 * counts as true.
 */
package com.sohu.focus.customerfollowup.indicator

import androidx.compose.foundation.lazy.LazyListState

internal class FirstItemVisibleCheck(
    private val lazyListState: LazyListState
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return lazyListState.firstVisibleItemIndex == 0
    }
}
