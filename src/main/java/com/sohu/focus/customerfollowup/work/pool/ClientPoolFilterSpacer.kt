/*
 * Fills the rest of the filter panel below the time area, with a height that Compose recomputes
 * whenever either state changes.
 */
package com.sohu.focus.customerfollowup.work.pool

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.sohu.focus.kernel.utils.ScreenUtil

/**
 * 客户池筛选面板底部间距 —— 高度为父容器高度减去时间区域高度（转 dp 后再减 40）
 */
class ClientPoolFilterSpacer(
    private val parentHeight: MutableState<Int>,
    private val timeHeight: MutableState<Int>
) {
    @Composable
    fun LazyItemScope.Content() {
        // The pixel difference is turned into dp before the 40 dp is taken off; for example, 600
        // px that converts to 200 dp gives a 160 dp spacer.
        Spacer(
            modifier = Modifier.height(
                Dp(
                    ScreenUtil.getPx2dp(parentHeight.value - timeHeight.value) - 40f
                )
            )
        )
    }
}
