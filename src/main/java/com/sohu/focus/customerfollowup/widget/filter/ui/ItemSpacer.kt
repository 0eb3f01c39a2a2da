/*
 * Composable filler for a lazy list item whose height comes from two shared integer states, so it
 * resizes whenever either of them changes.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sohu.focus.kernel.utils.ScreenUtil

/**
 * 占位控件，高度为父容器高度减去时间区域高度再减 40dp
 */
class ItemSpacer(
    private val parentHeight: MutableState<Int>,
    private val timeHeight: MutableState<Int>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Spacer(
            modifier = Modifier.height(
                (ScreenUtil.getPx2dp(parentHeight.value - timeHeight.value) - 40).dp
            )
        )
    }
}
