/*
 * Builds a Compose modifier for a tab indicator of fixed width that slides and resizes with 250 ms
 * eased animations. Call the invoke operator on an existing Modifier inside a composable scope. It
 * animates the width and the horizontal offset from the constructor values. It then chains layout
 * modifiers that pin the indicator to the bottom-start of a full-width box and shift it to the
 * selected tab.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class ClientDetailActivityCustomTabIndicatorOffset2(
    /**
     * @param width 指示器的宽度
     * @param currentTabPosition 当前选中item布局信息,[TabPosition]定义了选中的item 位移与宽度大小
     * @param index 选中item的下标
     */
    private val width: Int,
    private val currentTabPosition: TabPosition,
    private val index: Int,
) {
    @Composable
    operator fun Modifier.invoke(): Modifier {
        //宽度动画
        val indicatorWidth by animateDpAsState(
            targetValue = width.dp,
            animationSpec = tween(
                durationMillis = 250,
                delayMillis = 0,
                easing = FastOutSlowInEasing
            )
        )
        //移动距离动画（居中的范围）
        val indicatorOffset by animateDpAsState(
            targetValue = run {
                val maxWidth = currentTabPosition.width
                val indicatorWidth = width.dp
                //左右间距
                val startPosition = (maxWidth - indicatorWidth) / 2
                // Each tab's span is counted as two margins plus the indicator, using the current
                // tab's width for every tab. Example: tab 100dp, indicator 20dp, index 2 gives a
                // 40dp margin, then 40 + (40+40+20)*2 = 240dp.
                startPosition + (startPosition + startPosition + indicatorWidth) * index
            },
            animationSpec = tween(
                durationMillis = 250,
                easing = FastOutSlowInEasing
            )
        )
        // Filling the width first makes the offset count from the row's left edge.
        return this
            .fillMaxWidth()//占满宽度
            .wrapContentSize(Alignment.BottomStart)//包裹
            .offset(x = indicatorOffset, y = -5.dp) //水平位移随index变化，垂直上移5dp
            .width(indicatorWidth)//宽度
    }
}
