/*
 * Emits a lazy-list spacer whose height tracks the parent and time-section heights held in state.
 */
package com.sohu.focus.customerfollowup.contract.filter

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sohu.focus.kernel.utils.ScreenUtil

/**
 * 列表补充空间，凑齐两列高度
 **/
@Composable
private fun LazyItemScope.ItemSpacer(parentHeight: MutableState<Int>, timeHeight: MutableState<Int>) {
    // Reading both states recomposes on change; if getPx2dp returns 200, the spacer is 160dp.
    Spacer(
        modifier = Modifier.height(
            ScreenUtil.getPx2dp(parentHeight.value - timeHeight.value).dp - 40.dp
        )
    )
}
