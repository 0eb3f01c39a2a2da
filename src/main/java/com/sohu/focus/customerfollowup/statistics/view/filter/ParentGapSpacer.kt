/*
 * Lazy-list item content that adds a spacer filling the gap between a parent's height and the last
 * area's height, both read from shared pixel states. Reading the states here makes the spacer
 * recompose whenever either height changes.
 */
package com.sohu.focus.customerfollowup.statistics.view.filter

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sohu.focus.kernel.utils.ScreenUtil

private class ParentGapSpacer(
    private val parentHeight: MutableState<Int>,
    private val lastAreaHeight: MutableState<Int>
) :
    @Composable (LazyItemScope.() -> Unit) {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // For example, a 1200 px parent and a 400 px last area pass 800 px to getPx2dp, whose
        // result becomes the spacer's height in dp.
        with(itemScope) {
            // Height in dp of the parent height minus the last area's height (both in px)
            Spacer(modifier = Modifier.height((ScreenUtil.getPx2dp(parentHeight.value - lastAreaHeight.value)).dp))
        }
    }

}
