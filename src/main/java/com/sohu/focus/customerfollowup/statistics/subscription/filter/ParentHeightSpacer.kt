/*
 * Fills a lazy list item with a spacer sized from the parent height minus the time section height;
 * because both MutableState values are read during composition, the spacer recomposes whenever
 * either changes.
 */
package com.sohu.focus.customerfollowup.statistics.subscription.filter

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sohu.focus.kernel.utils.ScreenUtil

private class ParentHeightSpacer(
    private val parentHeight: MutableState<Int>,
    private val timeHeight: MutableState<Int>
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Parent 1200 and time 400 pass 800 to getPx2dp, 40 is taken off its result, and that
        // number becomes the spacer height in dp.
        Spacer(modifier = Modifier.height((ScreenUtil.getPx2dp(
            parentHeight.value - timeHeight.value
        ) - 40).dp)
        )
    }
}
