/*
 * Pads a lazy list with empty space sized to what remains of the parent after the time section.
 * Both heights are in pixels; the gap is converted to dp and reduced by 40 dp.
 */
package com.sohu.focus.customerfollowup.client.list.group

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sohu.focus.kernel.utils.ScreenUtil

class RemainingHeightSpacer(
    private val parentHeight: MutableState<Int>,
    private val timeHeight: MutableState<Int>
) {
    @Composable
    fun LazyItemScope.Content() {
        Spacer(
            Modifier.height(
                ScreenUtil.getPx2dp((parentHeight.value - timeHeight.value)).dp - 40.dp
            )
        )
    }
}
