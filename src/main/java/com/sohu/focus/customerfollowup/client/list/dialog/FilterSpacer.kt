/*
 * Lazy-list item that fills the vertical space left over after the time section, using two heights
 * kept in shared state.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sohu.focus.kernel.utils.ScreenUtil

internal class FilterSpacer(
    private val parentHeight: MutableState<Int>,
    private val timeHeight: MutableState<Int>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The gap between the two stored heights goes through ScreenUtil.getPx2dp and is reduced
        // by 40 before being used as dp; reading both states here recomposes the spacer whenever
        // either changes.
        Spacer(modifier = Modifier.height((ScreenUtil.getPx2dp(parentHeight.value - timeHeight.value) - 40).dp))
    }
}
