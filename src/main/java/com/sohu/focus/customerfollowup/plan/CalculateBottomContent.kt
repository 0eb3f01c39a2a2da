package com.sohu.focus.customerfollowup.plan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import com.sohu.focus.kernel.utils.ScreenUtil

/**
 * The calculation result: the loan rows scroll above the bottom button, within maxHeight (pixels).
 * The first layout records the list's height in listContent.
 */
@Composable
internal fun BoxWithConstraintsScope.bottomContent(
    maxHeight: Double,
    listContent: MutableState<Int>,
    dialog: CalculateBottomDialog,
    bottomHeight: Int
) {
    // The list content reads the newest bottomHeight through this state.
    val bottomHeightState = rememberUpdatedState(bottomHeight)
    // maxHeight is in pixels and heightIn takes dp, so it is converted first. The callback is
    // rebuilt only when listContent or maxHeight changes.
    val modifier = Modifier
        .background(Color.White)
        .heightIn(max = ScreenUtil.getPx2dp(maxHeight).dp)
        .onGloballyPositioned(remember(listContent, maxHeight) { ContentLayoutCallback(maxHeight, listContent) })
    // The list keeps 74dp of bottom padding so its last rows stay above the button.
    Box(modifier) {
        // The list uses padding, not content padding, so its rows never enter the button's area.
        Box(Modifier.fillMaxWidth().align(Alignment.BottomStart)) {
            dialog.BottomButton()
        }
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp, 20.dp, 15.dp, 74.dp),
            content = LazyColumnContent(dialog, bottomHeightState)
        )
    }
}
