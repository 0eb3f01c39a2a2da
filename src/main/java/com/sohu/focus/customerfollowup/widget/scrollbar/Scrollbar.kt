package com.sohu.focus.customerfollowup.widget.scrollbar

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a scrollbar thumb at the right edge of a vertically scrolled content (put it before
 * verticalScroll). It shows while the content scrolls, or always with [alwaysShowScrollBar], and
 * only when the content is taller than the view.
 */
fun Modifier.drawVerticalScrollbar(
    state: ScrollState,
    reverseScrolling: Boolean = false,
    width: Dp = 2.5.dp,
    color: Color = Color.Black.copy(alpha = 0.08f),
    alwaysShowScrollBar: Boolean = false,
): Modifier = drawWithContent {
    drawContent()
    val max = state.maxValue
    // Nothing to draw when the content cannot scroll, or while maxValue is still Int.MAX_VALUE
    // before the content is measured.
    if (max <= 0 || max == Int.MAX_VALUE || !(alwaysShowScrollBar || state.isScrollInProgress)) return@drawWithContent
    val viewport = size.height
    val total = viewport + max
    // Thumb length follows the visible share: a 1000px viewport with max 1000 gives a 500px thumb.
    val thumbHeight = viewport * viewport / total
    val fraction = state.value.toFloat() / max
    // With reversed scrolling, value 0 puts the thumb at the bottom.
    val top = (viewport - thumbHeight) * if (reverseScrolling) 1f - fraction else fraction
    val thumbWidth = width.toPx()
    drawRoundRect(
        color = color,
        topLeft = Offset(size.width - thumbWidth, top),
        size = Size(thumbWidth, thumbHeight),
        cornerRadius = CornerRadius(thumbWidth / 2f)
    )
}
