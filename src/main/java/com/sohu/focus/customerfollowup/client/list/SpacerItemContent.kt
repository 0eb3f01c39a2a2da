/*
 * Composes a lazy-list spacer that fills the space left below the time section, derived from two
 * measured heights held in state.
 */
package com.sohu.focus.customerfollowup.client.list

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sohu.focus.kernel.utils.ScreenUtil

internal class SpacerItemContent(
    private val parentHeight: MutableState<Int>,
    private val timeHeight: MutableState<Int>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Both states are read during composition, so a change to either one recomposes this
        // spacer; for example, if getPx2dp returns 400 for a 1200 px difference, the spacer is 360
        // dp tall.
        Spacer(
            Modifier.height(
                (ScreenUtil.getPx2dp(
                    parentHeight.value - timeHeight.value
                ) - 40).dp
            )
        )
    }
}
