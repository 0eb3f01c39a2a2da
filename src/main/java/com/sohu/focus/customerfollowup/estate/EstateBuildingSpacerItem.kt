/*
 * Fills the space left in a lazy list with a spacer whose height comes from the parent height and
 * the tags block height, both held in shared state.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sohu.focus.kernel.utils.ScreenUtil

/**
 * Spacer as high as the parent height minus the tags height, less 40dp.
 */
class EstateBuildingSpacerItem(
    private val parentHeight: MutableState<Int>,
    private val timeHeight: MutableState<Int>
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope
    ) {
        // The tags height is written in pixels by EstateBuildingTagsItem; the pixel difference
        // goes through ScreenUtil.getPx2dp before 40 is taken off, and reading both states here
        // redraws the spacer when either changes.
        val dp = ScreenUtil.getPx2dp(parentHeight.value - timeHeight.value).minus(40).dp
        Spacer(
            Modifier.height(
                dp
            )
        )
    }
}
