/*
 * Compose pull-to-refresh and pull-up-to-load-more built on one signed offset: positive opens the
 * header, negative opens the footer. The nested-scroll connection turns drag the list leaves
 * unused into offset and, on release, either starts a refresh or load-more (past triggerDistance)
 * or animates back to 0. SmartSwipeRefresh sets the trigger to 60dp, and its effects hold the
 * indicator open while busy. Once the page sets refreshFlag or loadMoreFlag to a non-IDLE value,
 * finish shows the outcome, waits, closes and clears the busy flag. The custom Layout moves the
 * content by the offset and puts the header just above it or the footer just below it.
 */
package com.sohu.focus.customerfollowup.widget.smartrefresh

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.roundToInt

/** Outcome of the last refresh or load-more, set by the page once its data has arrived. */
enum class SmartSwipeStateFlag { IDLE, SUCCESS, ERROR }

/** Whether the header (isRefresh) or the footer is playing its closing animation. */
data class SmartSwipeRefreshAnimateFinishing(
    val isFinishing: Boolean = false,
    val isRefresh: Boolean = true,
)

/**
 * State of [SmartSwipeRefresh]: a refresh or load-more runs until the page sets [refreshFlag] or
 * [loadMoreFlag] to SUCCESS or ERROR; then the header or footer shows the outcome and closes.
 */
@Stable
class SmartSwipeRefreshState(isRefreshing: Boolean = false, canLoadMore: Boolean = true) {
    /**
     * Reset to IDLE by startRefresh, so a flag left from the previous refresh cannot end the new
     * one straight away.
     */
    var refreshFlag by mutableStateOf(SmartSwipeStateFlag.IDLE)
    var loadMoreFlag by mutableStateOf(SmartSwipeStateFlag.IDLE)
    var isRefreshing by mutableStateOf(isRefreshing)
    var isLoadingMore by mutableStateOf(false)
    var canLoadMore by mutableStateOf(canLoadMore)
    /**
     * Written only by finish: true while the outcome text is showing and the indicator is closing.
     */
    var smartSwipeRefreshAnimateFinishing by mutableStateOf(SmartSwipeRefreshAnimateFinishing())
        internal set

    /** Header (positive) or footer (negative) pull in px. */
    internal val indicatorOffset = Animatable(0f)

    /** Px the header or footer must be pulled out before release starts it. */
    internal var triggerDistance = 0f

    /**
     * Read during layout and by the indicators; the Animatable's value is snapshot state, so each
     * change moves the content and updates the indicator text.
     */
    val offset: Float get() = indicatorOffset.value

    /**
     * Called from onPreFling when the header is released at or beyond the trigger distance.
     */
    internal fun startRefresh() {
        refreshFlag = SmartSwipeStateFlag.IDLE
        isRefreshing = true
    }

    internal fun startLoadMore() {
        loadMoreFlag = SmartSwipeStateFlag.IDLE
        isLoadingMore = true
    }

    internal suspend fun animateTo(value: Float) {
        indicatorOffset.animateTo(value)
    }

    /**
     * Moves the offset at once, with no animation, so it tracks each drag delta.
     */
    internal suspend fun snapBy(delta: Float) {
        indicatorOffset.snapTo(indicatorOffset.value + delta)
    }
}

@Composable
fun rememberSmartSwipeRefreshState(
    isRefreshing: Boolean = false,
    canLoadMore: Boolean = true,
): SmartSwipeRefreshState {
    val state = remember { SmartSwipeRefreshState(isRefreshing, canLoadMore) }
    // canLoadMore follows the argument on every recomposition; the other fields keep their
    // remembered values.
    state.canLoadMore = canLoadMore
    return state
}

/** The state of the enclosing [SmartSwipeRefresh], for its header and footer. */
val LocalSmartSwipeRefreshState = compositionLocalOf<SmartSwipeRefreshState?> { null }

private class SmartSwipeNestedScroll(
    private val state: SmartSwipeRefreshState,
    private val scope: CoroutineScope,
    private val onRefresh: () -> Unit,
    private val onLoadMore: () -> Unit,
) : NestedScrollConnection {

    /**
     * While busy, drags and flings pass straight through, and the indicator stays where the
     * effects put it.
     */
    private val busy get() = state.isRefreshing || state.isLoadingMore

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val offset = state.offset
        // A drag back toward the content first closes an open header or footer.
        if (source != NestedScrollSource.UserInput || busy || offset == 0f) return Offset.Zero
        // Only a drag back toward the content: header open and finger moving up, or footer open
        // and finger moving down.
        if (offset > 0f && available.y < 0f || offset < 0f && available.y > 0f) {
            // Clamped so the offset stops at 0 and never crosses to the other indicator: offset 30
            // with available.y -50 gives delta -30, and those 30 px are consumed, not scrolled.
            val delta = if (offset > 0f) maxOf(available.y, -offset) else minOf(available.y, -offset)
            scope.launch { state.snapBy(delta) }
            return Offset(0f, delta)
        }
        return Offset.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (source != NestedScrollSource.UserInput || busy || available.y == 0f) return Offset.Zero
        // What the list could not scroll pulls out the header (at the top) or footer (at the end).
        if (available.y > 0f || state.canLoadMore) {
            // The indicator moves half the finger distance while the whole amount is reported
            // consumed: 40 px left over at the top opens the header by 20.
            scope.launch { state.snapBy(available.y / 2f) }
            return Offset(0f, available.y)
        }
        return Offset.Zero
    }

    /**
     * Runs on release; returning available consumes the whole fling, so the list does not fling
     * while an indicator is out.
     */
    override suspend fun onPreFling(available: Velocity): Velocity {
        val offset = state.offset
        if (busy || offset == 0f) return Velocity.Zero
        when {
            // With 60dp at density 3 the trigger is 180 px, so a header pulled to 200 starts a
            // refresh.
            offset >= state.triggerDistance -> {
                state.startRefresh()
                onRefresh()
            }
            -offset >= state.triggerDistance && state.canLoadMore -> {
                state.startLoadMore()
                onLoadMore()
            }
            else -> state.animateTo(0f)
        }
        return available
    }
}

/**
 * Pull-to-refresh and pull-up-to-load-more around a scrolling [content]. [headerIndicator] and
 * [footerIndicator] are shown in the space pulled open; they can read the state through
 * [LocalSmartSwipeRefreshState].
 */
@Composable
fun SmartSwipeRefresh(
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit = {},
    state: SmartSwipeRefreshState,
    modifier: Modifier = Modifier,
    headerIndicator: @Composable () -> Unit = { MyRefreshHeader() },
    footerIndicator: @Composable () -> Unit = { MyRefreshFooter() },
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val refresh by rememberUpdatedState(onRefresh)
    val loadMore by rememberUpdatedState(onLoadMore)
    // Set on every composition, so the trigger follows the current density.
    state.triggerDistance = with(LocalDensity.current) { 60.dp.toPx() }
    // The lambdas read the latest callbacks through rememberUpdatedState, so a new onRefresh or
    // onLoadMore is used without rebuilding the connection.
    val connection = remember(state, scope) {
        SmartSwipeNestedScroll(state, scope, { refresh() }, { loadMore() })
    }

    // While refreshing, the header is held exactly at the trigger distance; when refreshing ends,
    // it closes only if it is still open.
    LaunchedEffect(state.isRefreshing) {
        if (state.isRefreshing) state.animateTo(state.triggerDistance)
        else if (state.offset > 0f) state.animateTo(0f)
    }
    LaunchedEffect(state.isLoadingMore) {
        if (state.isLoadingMore) state.animateTo(-state.triggerDistance)
        else if (state.offset < 0f) state.animateTo(0f)
    }
    // Restarts when either key changes; finish runs only while refreshing and once the page has
    // reported SUCCESS or ERROR.
    LaunchedEffect(state.refreshFlag, state.isRefreshing) {
        if (state.isRefreshing && state.refreshFlag != SmartSwipeStateFlag.IDLE) {
            finish(state, isRefresh = true)
        }
    }
    LaunchedEffect(state.loadMoreFlag, state.isLoadingMore) {
        if (state.isLoadingMore && state.loadMoreFlag != SmartSwipeStateFlag.IDLE) {
            finish(state, isRefresh = false)
        }
    }

    CompositionLocalProvider(LocalSmartSwipeRefreshState provides state) {
        Layout(
            modifier = modifier
                .clipToBounds()
                .nestedScroll(connection),
            content = {
                Box { content() }
                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.BottomCenter) { headerIndicator() }
                Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) { footerIndicator() }
            }
        ) { measurables, constraints ->
            val body = measurables[0].measure(constraints)
            val offset = state.offset.roundToInt()
            // Indicators get unbounded height, so their own 60dp height is not squeezed by the
            // content's height limits.
            val loose = constraints.copy(minHeight = 0, maxHeight = Constraints.Infinity)
            val header = measurables[1].measure(loose)
            val footer = measurables[2].measure(loose)
            // The layout keeps the body's size, so an open indicator adds no space, and
            // clipToBounds hides whatever is moved out.
            layout(body.width, body.height) {
                body.place(0, offset)
                // The header's bottom edge meets the content's top: offset 90 and header height
                // 180 place it at -90, half visible.
                if (offset > 0) header.place(0, offset - header.height)
                // The footer's top sits at the bottom edge of the content after it has moved up.
                if (offset < 0) footer.place(0, body.height + offset)
            }
        }
    }
}

private suspend fun finish(state: SmartSwipeRefreshState, isRefresh: Boolean) {
    // Lets the indicators show the outcome text, because the busy flag stays true until the close
    // below is done.
    state.smartSwipeRefreshAnimateFinishing = SmartSwipeRefreshAnimateFinishing(true, isRefresh)
    // The outcome stays readable for a moment before the header or footer closes.
    delay(400)
    state.animateTo(0f)
    // Cleared only after the offset reaches 0, so the effect keyed on this flag finds the offset
    // at 0 and does nothing more.
    if (isRefresh) state.isRefreshing = false else state.isLoadingMore = false
    state.smartSwipeRefreshAnimateFinishing = SmartSwipeRefreshAnimateFinishing(false, isRefresh)
}

@Composable
private fun IndicatorRow(text: String, loading: Boolean) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center
    ) {
        // The spinner and its gap appear only while loading; otherwise the text is centred alone.
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(16.dp), color = color_134AED, strokeWidth = 2.dp)
            Spacer(Modifier.width(8.dp))
        }
        Text(text = text, color = color_999999, fontSize = 13.sp)
    }
}

/** Header telling pull, release, refreshing and the outcome apart. */
@Composable
fun MyRefreshHeader() {
    // Outside a SmartSwipeRefresh there is no state, and the header draws nothing.
    val state = LocalSmartSwipeRefreshState.current ?: return
    val finishing = state.smartSwipeRefreshAnimateFinishing.let { it.isFinishing && it.isRefresh }
    when {
        // The outcome is checked first, because isRefreshing is still true during finish.
        finishing -> IndicatorRow(
            if (state.refreshFlag == SmartSwipeStateFlag.ERROR) "刷新失败" else "刷新成功",
            false
        )
        state.isRefreshing -> IndicatorRow("正在刷新...", true)
        // While pulling, the text changes once the pull reaches the trigger distance.
        state.offset >= state.triggerDistance -> IndicatorRow("释放立即刷新", false)
        else -> IndicatorRow("下拉可以刷新", false)
    }
}

/** Footer telling pull, release, loading and the outcome apart. */
@Composable
fun MyRefreshFooter() {
    val state = LocalSmartSwipeRefreshState.current ?: return
    val finishing = state.smartSwipeRefreshAnimateFinishing.let { it.isFinishing && !it.isRefresh }
    when {
        finishing -> IndicatorRow(
            if (state.loadMoreFlag == SmartSwipeStateFlag.ERROR) "加载失败" else "加载完成",
            false
        )
        state.isLoadingMore -> IndicatorRow("正在加载...", true)
        // abs because the footer's offset is negative.
        abs(state.offset) >= state.triggerDistance -> IndicatorRow("释放立即加载", false)
        else -> IndicatorRow("上拉加载更多", false)
    }
}
