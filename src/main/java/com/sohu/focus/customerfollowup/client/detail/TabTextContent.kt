/*
 * Composable tab label. When tapped, it scrolls the pager to its own index. It is drawn bold only
 * while that index is the pager's current page.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.google.accompanist.pager.PagerState
import com.sohu.focus.customerfollowup.widget.onClick

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TabTextContent(
    private val index: Int,
    private val pagerState: PagerState,
    private val text: String,
    private val scope: CoroutineScope
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Text(
            modifier = Modifier.onClick {
                // scrollToPage suspends, so the click launches it in the supplied scope instead of
                // calling it directly.
                scope.launch {
                    pagerState.scrollToPage(index)
                }
            },//点击切换page
            text = text,
            fontSize = 14.sp,
            fontWeight = if (index == pagerState.currentPage) FontWeight.Bold else FontWeight.Normal,
        )
    }

}
