/*
 * Lays out a sideways-scrolling tab row with SubcomposeLayout. The tabs are measured first at
 * their natural widths, and their running offsets become TabPosition values. Those positions feed
 * the indicator slot in the same pass and are also stored in remembered state. The LaunchedEffect
 * after the layout reads that state and reruns whenever the selected index or the stored positions
 * change, scrolling the selected tab into view. TabRowDefaults supplies plain full-width Divider
 * and Indicator boxes that callers can pass in.
 */
package com.sohu.focus.customerfollowup.widget

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sohu.focus.customerfollowup.widget.theme.color_134AED

/** Where a tab sits in its row. */
@Immutable
class TabPosition(val left: Dp, val width: Dp) {
    /**
     * Right edge in the same Dp space as left; for example, left 16.dp and width 80.dp give 96.dp.
     */
    val right: Dp get() = left + width
}

object TabRowDefaults {
    @Composable
    fun Divider(
        modifier: Modifier = Modifier,
        thickness: Dp = 1.dp,
        color: Color = Color.Black.copy(alpha = 0.12f),
    ) {
        Box(
            modifier
                .fillMaxWidth()
                .height(thickness)
                .background(color)
        )
    }

    /**
     * Fills whatever width it is measured at, and ScrollableTabRow measures the indicator slot at
     * the full row size, so a caller must offset and size it from the tab positions.
     */
    @Composable
    fun Indicator(modifier: Modifier = Modifier, height: Dp = 2.dp, color: Color = color_134AED) {
        Box(
            modifier
                .fillMaxWidth()
                .height(height)
                .background(color)
        )
    }
}

/**
 * Keys for subcompose; each slot needs its own key within one measure pass.
 */
private enum class TabSlot { Tabs, Divider, Indicator }

/**
 * A row of tabs that scrolls sideways in [scrollState]; each tab keeps its own width, the row
 * starts and ends [edgePadding] in, and the selected tab is scrolled into view when it changes.
 */
@Composable
fun ScrollableTabRow(
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScrollState(),
    backgroundColor: Color = Color.White,
    contentColor: Color = color_134AED,
    edgePadding: Dp = 0.dp,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = {},
    divider: @Composable () -> Unit = ComposableSingletonsCustomTabRow.lambda1,
    tabs: @Composable () -> Unit,
) {
    // Last laid-out positions, written from the measure block and read by the LaunchedEffect
    // below, which restarts each time a new list is stored here.
    val tabPositions = remember { mutableStateOf(emptyList<TabPosition>()) }
    Box(modifier = modifier.background(backgroundColor)) {
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            SubcomposeLayout(
                Modifier
                    .fillMaxWidth()
                    .horizontalScroll(scrollState)
            ) { constraints ->
                val padding = edgePadding.roundToPx()
                // Unbounded width lets each tab keep its own width; the row scrolls instead of
                // squeezing them.
                val tabPlaceables = subcompose(TabSlot.Tabs, tabs).map {
                    it.measure(constraints.copy(minWidth = 0, maxWidth = Constraints.Infinity))
                }
                // Row height is the tallest tab's height, or 0 when there are no tabs.
                val height = tabPlaceables.maxOfOrNull { it.height } ?: 0
                var x = padding
                // Running offset: with 16px padding and tabs 100px and 60px wide, the lefts are 16
                // and 116, converted to dp.
                val positions = tabPlaceables.map {
                    TabPosition(x.toDp(), it.width.toDp()).also { _ -> x += it.width }
                }
                // TabPosition has no value equality, so the lists are compared by left and width;
                // writing only on a real change keeps the scroll effect from restarting on every
                // measure.
                if (positions.map { it.left to it.width } != tabPositions.value.map { it.left to it.width }) {
                    tabPositions.value = positions
                }
                // Padding is added at both ends, and when the incoming width is bounded the row is
                // never narrower than it; e.g. tabs ending at x 176 with padding 16 and max width
                // 360 give 360.
                val width = maxOf(x + padding, if (constraints.hasBoundedWidth) constraints.maxWidth else 0)
                val full = Constraints.fixedWidth(width)
                val dividers = subcompose(TabSlot.Divider, divider).map { it.measure(full) }
                // The indicator gets the positions from this pass, not the state, so it matches
                // what is placed below.
                val indicators = subcompose(TabSlot.Indicator) { indicator(positions) }
                    .map { it.measure(Constraints.fixed(width, height)) }
                // Placement walks the same widths from the same padding, so each tab lands exactly
                // at its TabPosition.
                layout(width, height) {
                    var left = padding
                    tabPlaceables.forEach {
                        it.placeRelative(left, 0)
                        left += it.width
                    }
                    // The divider sits on the bottom edge, and the indicator is placed last so it
                    // draws over tabs and divider.
                    dividers.forEach { it.placeRelative(0, height - it.height) }
                    indicators.forEach { it.placeRelative(0, 0) }
                }
            }
        }
    }
    val density = LocalDensity.current
    LaunchedEffect(selectedTabIndex, tabPositions.value) {
        val tab = tabPositions.value.getOrNull(selectedTabIndex) ?: return@LaunchedEffect
        val viewport = scrollState.viewportSize
        // The viewport is 0 before the first layout; there is nothing to scroll yet.
        if (viewport <= 0) return@LaunchedEffect
        // Brings the selected tab fully into view, nearer edge first.
        val left = with(density) { tab.left.roundToPx() }
        val right = with(density) { tab.right.roundToPx() }
        // With scroll 0 and viewport 300, a tab spanning 250..350 passes the first test and is
        // scrolled to 50, so its right edge meets the viewport's edge.
        if (left < scrollState.value) {
            scrollState.animateScrollTo(left)
        } else if (right > scrollState.value + viewport) {
            scrollState.animateScrollTo(right - viewport)
        }
    }
}
