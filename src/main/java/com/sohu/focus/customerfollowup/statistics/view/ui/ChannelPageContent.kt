/*
 * Draws the scrolling part of a channel ranking table inside a ConstraintLayout scope that the
 * caller supplies. It has a horizontally scrollable header row whose labels depend on the selected
 * time type, a lazy list of rank rows below it, and gradient shadows at each edge that appear only
 * while the header can scroll that way. The owner passes in the callbacks and shared state. invoke
 * must run inside that ConstraintLayout's content so that createRefs and constrainAs act on it.
 * Vertical list scrolling uses a nested scroll connection, a list state and an enabled flag, all
 * owned by the caller.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import android.view.MotionEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.motionEventSpy
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA
import kotlin.jvm.internal.Ref

/**
 * The Ref.ObjectRef holders are read through element while composing, so whatever the owner stores
 * there at that moment is what gets used.
 */
class ChannelPageContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val onTouchListStart: () -> Unit,
    private val onTouchListEnd: () -> Unit,
    private val channelType: Ref.ObjectRef<State<EnumUtils.RankTimeType>>,
    private val rowTotalList: ArrayList<String>,
    private val rowPartList: ArrayList<String>,
    private val rankList: State<List<ChannelItemBean>?>,
    private val rightScrollConnection: Ref.ObjectRef<NestedScrollConnection>,
    private val rightState: LazyListState,
    private val rightEnableState: MutableState<Boolean>
) {
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke() {
        // The hash is captured before reset so the check at the end can tell whether this
        // composition changed the scope's helpers.
        val scopeHelpersHashCode = scope.helpersHashCode
        // Clears the scope's earlier references so createRefs hands out a fresh set each time
        // invoke runs.
        scope.reset()
        val (rightShadow, content, leftShadow) = scope.createRefs()
        // Header height in pixels, written by onSizeChanged; it starts at 0, so the shadows have
        // no height until the header is first measured.
        val rowHeight = remember {
            mutableStateOf(0)
        }
        val rowWidth = remember {
            mutableStateOf(0)
        }
        // This one scroll state drives the header's horizontal scrolling and also decides which
        // edge shadows are drawn.
        val xScroll = rememberScrollState()
        val view = LocalView.current
        Column(
            modifier = with(scope) {
                Modifier.constrainAs(content) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                }
            },
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
        ) {
            // header labels depend on whether the whole period or a part of it is shown
            val rowList = if (channelType.element.value == EnumUtils.RankTimeType.TIME_TOTAL) {
                rowTotalList
            } else {
                rowPartList
            }
            // onSizeChanged comes before horizontalScroll, so it reports the visible viewport
            // size. Scrolling is enabled only when the labels are wider than that viewport
            // (maxValue > 0).
            Row(
                Modifier
                    .onSizeChanged {
                        rowWidth.value = it.width
                        rowHeight.value = it.height
                    }
                    .horizontalScroll(xScroll, enabled = xScroll.maxValue > 0)
                    .motionEventSpy {
                        // motionEventSpy only observes events and does not consume them. ACTION_UP
                        // calls onTouchListEnd, and every other action except ACTION_MOVE is
                        // ignored.
                        when (it.action) {
                            MotionEvent.ACTION_UP -> {
                                onTouchListEnd()
                            }
                            MotionEvent.ACTION_MOVE -> {
                                // Sent on every move, this stops the host view's parent from
                                // taking over the drag while the header is being scrolled.
                                // onTouchListStart fires repeatedly during the drag.
                                view.parent?.requestDisallowInterceptTouchEvent(true)
                                onTouchListStart()
                            }
                            else -> {}
                        }
                    },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Each label is a fixed 80dp box with its text aligned right, so the
                        // header is 80dp times the label count wide. For example, 5 labels give
                        // 400dp, which scrolls on a 360dp-wide viewport.
                        rowList.forEach {
                            Box(
                                modifier = Modifier
                                    .width(80.dp)
                                    .padding(vertical = 10.dp),
                                contentAlignment = Alignment.CenterEnd
                            ) {
                                val style = TextStyle(
                                    color = color_999999,
                                    fontSize = 13.sp,
                                )
                                Text(
                                    text = it, Modifier.padding(end = 2.dp), style = style
                                )

                            }
                        }
                    }
                }
            }
            // When rankList holds null, only the header is shown; an empty list shows just the
            // trailing spacer.
            rankList.value?.let {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .nestedScroll(rightScrollConnection.element),
                    state = rightState,
                    userScrollEnabled = rightEnableState.value
                ) {
                    // The key joins businessId and phone. Two items with the same joined value are
                    // rejected by LazyColumn, since keys must be unique.
                    items(it, key = {
                        it.businessId + it.phone
                    }) { item ->
                        RankItem(item, rowList)
                    }
                    item {
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                        )
                    }
                }
            }
        }
        // A scroll value other than 0 means the header has moved away from its start. This shadow
        // then fades from the background colour to transparent, placed 80dp in from the parent's
        // start.
        if (xScroll.value != 0) {
            Spacer(
                modifier = with(scope) {
                    Modifier
                        .width(25.dp)
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    color_F5F7FA,
                                    Color.Transparent
                                )
                            )
                        )
                        .height(with(LocalDensity.current) { rowHeight.value.toDp() })
                        .constrainAs(rightShadow) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start, margin = 80.dp)
                        }
                }
            )
        }
        // Shown while content is still hidden past the right edge. It fades from transparent to
        // the background colour and hangs 80dp past the parent's end.
        if (xScroll.value < xScroll.maxValue) {
            Spacer(
                modifier = with(scope) {
                    Modifier
                        .width(25.dp)
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    Color.Transparent,
                                    color_F5F7FA
                                )
                            )
                        )
                        .height(with(LocalDensity.current) { rowHeight.value.toDp() })
                        .constrainAs(leftShadow) {
                            top.linkTo(parent.top)
                            end.linkTo(parent.end, margin = (-80).dp)
                        }
                }
            )
        }
        // The owner is notified only when adding this composition's constraints changed the
        // scope's helpers hash.
        if (scope.helpersHashCode != scopeHelpersHashCode) {
            onHelpersChanged()
        }
    }
}
