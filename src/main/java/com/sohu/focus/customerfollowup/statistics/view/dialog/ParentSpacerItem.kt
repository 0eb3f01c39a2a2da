/*
 * A lazy-list item that fills the space between the parent's height and the last area's height
 * with a blank spacer.
 */
package com.sohu.focus.customerfollowup.statistics.view.dialog

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sohu.focus.kernel.utils.ScreenUtil

class ParentSpacerItem(
    private val parentHeight: MutableState<Int>,
    private val lastAreaHeight: MutableState<Int>
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(@Suppress("UNUSED_PARAMETER") scope: LazyItemScope) {
        // Both values are read from state, so this spacer recomposes whenever either height
        // changes.
        Spacer(
            modifier = Modifier.height(
                (ScreenUtil.getPx2dp(parentHeight.value - lastAreaHeight.value)).dp
            )
        )
    }
}
