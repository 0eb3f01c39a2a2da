/*
 * Adds a spacer to a lazy list whose height comes from the parent height minus the time section
 * height. Both values are read from shared MutableState inside a composable, so the spacer
 * recomposes whenever either changes.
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

class SignContractFilterSpacer(
    private val parentHeight: MutableState<Int>,
    private val timeHeight: MutableState<Int>
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        with(lazyItemScope) {
            // The pixel difference is converted with getPx2dp, then 40 is subtracted; for example,
            // if getPx2dp returns 200 for the gap, the spacer is 160 dp.
            Spacer(
                modifier = Modifier.height(
                    (ScreenUtil.getPx2dp(parentHeight.value - timeHeight.value) - 40).dp
                )
            )
        }
    }
}
