/*
 * Vertical wheel picker built on a LazyColumn. FWheelPickerState wraps the list state and keeps
 * two indices: a snapshot read off the scroll position, and the index of the item the wheel rests
 * on. FVerticalWheelPicker writes the item count and pixel height into the state and into a
 * nested-scroll connection on every composition. It pads the list by unfocusedCount items at each
 * end and lays a one-item focus box over the middle. When scrolling stops, an effect calls settle,
 * which updates both indices from the list position. flingItemCount converts a fling velocity into
 * a signed number of items.
 */
package com.sohu.focus.customerfollowup.widget.wheel_picker

import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp

/**
 * Which item of a wheel sits in the focus line. [currentIndexSnapshot] follows the scroll as it
 * goes; [currentIndex] is the item the wheel settled on.
 */
@Stable
class FWheelPickerState(initialIndex: Int = 0) {
    /**
     * With the list's top padding of unfocusedCount items, the first visible item at scroll offset
     * 0 is the one in the focus line, so its index is the focused index.
     */
    internal val lazyListState = LazyListState(firstVisibleItemIndex = initialIndex.coerceAtLeast(0))

    /**
     * Filled in by the composable; while it is 0 the scroll methods do nothing and the snapshot
     * reads -1.
     */
    internal var count = 0
    internal var itemSizePx = 0

    var currentIndexSnapshot by mutableIntStateOf(initialIndex)
        private set

    var currentIndex by mutableIntStateOf(initialIndex)
        private set

    val isScrollInProgress: Boolean get() = lazyListState.isScrollInProgress

    /** Reads the focused index off the list position; -1 when the wheel has no items. */
    fun synchronizeCurrentIndexSnapshot(): Int {
        if (count <= 0) return -1
        var index = lazyListState.firstVisibleItemIndex
        // Rounds to the nearest item: with 105 px items, item 4 scrolled by 60 px (more than 52)
        // gives 5.
        if (itemSizePx > 0 && lazyListState.firstVisibleItemScrollOffset > itemSizePx / 2) index++
        currentIndexSnapshot = index.coerceIn(0, count - 1)
        return currentIndexSnapshot
    }

    suspend fun animateScrollToIndex(index: Int) {
        if (count <= 0) return
        val target = index.coerceIn(0, count - 1)
        // Both indices change only after the animation completes; if the animation is cancelled,
        // they keep their old values.
        lazyListState.animateScrollToItem(target)
        currentIndexSnapshot = target
        currentIndex = target
    }

    suspend fun scrollToIndex(index: Int) {
        if (count <= 0) return
        val target = index.coerceIn(0, count - 1)
        lazyListState.scrollToItem(target)
        currentIndexSnapshot = target
        currentIndex = target
    }

    /**
     * currentIndex changes only here or through the scroll methods, so it holds the last resting
     * item.
     */
    internal fun settle() {
        currentIndex = synchronizeCurrentIndexSnapshot()
    }
}

@Composable
fun rememberFWheelPickerState(initialIndex: Int = 0): FWheelPickerState =
    remember { FWheelPickerState(initialIndex) }

/**
 * How many items a fling of [velocity] carries the wheel past, with the sign of the movement
 * toward the start of the list.
 */
fun flingItemCount(
    velocity: Velocity,
    vertical: Boolean,
    itemSize: Int,
    flingDecay: DecayAnimationSpec<Float>,
    reverseLayout: Boolean,
): Int {
    // Item size 0 (not measured yet) gives 0 and avoids dividing by zero.
    if (itemSize <= 0) return 0
    val v = if (vertical) velocity.y else velocity.x
    // The decay's target from 0 at this velocity is the distance the fling would travel.
    val distance = flingDecay.calculateTargetValue(0f, v)
    // Truncates toward zero: 250 px with 105 px items gives 2.
    val count = (distance / itemSize).toInt()
    return if (reverseLayout) -count else count
}

interface FWheelPickerContentScope {
    val state: FWheelPickerState
}

interface FWheelPickerContentWrapperScope {
    val state: FWheelPickerState

    @Composable
    fun content(index: Int)
}

/** Lines above and below the focused item. */
@Composable
fun FWheelPickerFocusVertical(
    modifier: Modifier = Modifier,
    dividerSize: Dp = 1.dp,
    dividerColor: Color = Color(0xFFEEEEEE),
) {
    // The weighted spacer pushes the second line to the bottom, so the lines mark the top and
    // bottom of the focus box.
    Column(modifier.fillMaxSize()) {
        Box(
            Modifier
                .fillMaxWidth()
                .height(dividerSize)
                .background(dividerColor)
        )
        Spacer(Modifier.weight(1f))
        Box(
            Modifier
                .fillMaxWidth()
                .height(dividerSize)
                .background(dividerColor)
        )
    }
}

/**
 * A vertical wheel of [count] items, [unfocusedCount] visible on each side of the focused one;
 * a scroll or fling always comes to rest with an item in the focus line.
 */
@Composable
fun FVerticalWheelPicker(
    count: Int,
    state: FWheelPickerState = rememberFWheelPickerState(),
    modifier: Modifier = Modifier,
    itemHeight: Dp = 35.dp,
    unfocusedCount: Int = 1,
    userScrollEnabled: Boolean = true,
    reverseLayout: Boolean = false,
    focus: @Composable () -> Unit = { FWheelPickerFocusVertical() },
    contentWrapper: @Composable FWheelPickerContentWrapperScope.(index: Int) -> Unit = { content(it) },
    content: @Composable FWheelPickerContentScope.(index: Int) -> Unit,
) {
    state.count = count
    // Rounded to whole pixels once, so the state and the connection use the same item size.
    state.itemSizePx = with(LocalDensity.current) { itemHeight.roundToPx() }
    val connection = remember(state) { WheelPickerNestedScrollConnection(state) }
    // The connection is remembered per state, so its settings are refreshed on every composition.
    connection.itemSizePx = state.itemSizePx
    connection.isVertical = true
    connection.reverseLayout = reverseLayout

    val contentScope = remember(state) {
        object : FWheelPickerContentScope {
            override val state = state
        }
    }
    // Rebuilt when content changes, so the wrapper always calls the current content lambda.
    val wrapperScope = remember(state, content) {
        object : FWheelPickerContentWrapperScope {
            override val state = state

            @Composable
            override fun content(index: Int) {
                contentScope.content(index)
            }
        }
    }

    // Fires each time scrolling stops, whether after a drag, a fling or a programmatic scroll.
    LaunchedEffect(state) {
        snapshotFlow { state.lazyListState.isScrollInProgress }.collect { scrolling ->
            if (!scrolling) state.settle()
        }
    }

    // Shows 2 × unfocusedCount + 1 items: the default 35dp and 1 give 105dp.
    Box(
        modifier = modifier.height(itemHeight * (unfocusedCount * 2 + 1)),
        contentAlignment = Alignment.Center
    ) {
        LazyColumn(
            state = state.lazyListState,
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(connection),
            contentPadding = PaddingValues(vertical = itemHeight * unfocusedCount),
            reverseLayout = reverseLayout,
            userScrollEnabled = userScrollEnabled,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            items(count) { index ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(itemHeight),
                    contentAlignment = Alignment.Center
                ) {
                    wrapperScope.contentWrapper(index)
                }
            }
        }
        // Centred by the Box and one item tall, so the focus lines sit at the focused item's top
        // and bottom.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(itemHeight)
        ) {
            focus()
        }
    }
}

