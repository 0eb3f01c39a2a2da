/*
 * Fills a lazy list item with an empty spacer sized to what is left of parentHeight after
 * timeHeight, less 40 dp.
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

private class TimeSpacerItem(
    private val parentHeight: MutableState<Int>,
    private val timeHeight: MutableState<Int>
) {
    @Composable
    fun LazyItemScope.Content() {
        Spacer(
            modifier = Modifier.height(
                ScreenUtil.getPx2dp(parentHeight.value - timeHeight.value).dp - 40.dp
            )
        )
    }
}
