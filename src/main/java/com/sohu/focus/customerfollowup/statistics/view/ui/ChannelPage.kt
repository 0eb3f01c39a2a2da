/*
 * Builds the 渠道分析 screen from StatisticsVM: an overview card with a period chooser and six totals,
 * then a rank table. Choosing a period writes the type and the start and end times into the view
 * model and reloads the channels. Tapping a ranked column header stores the sort locally and asks
 * the view model to re-rank. The table is two LazyColumns, a fixed 140 dp name column and a
 * horizontally scrolling figure column. Each list's nested-scroll connection is given the other
 * list's state and enabled flag. A motion spy reports drag start and end, and at the end both
 * lists are re-enabled.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.motionEventSpy
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sohu.focus.customerfollowup.calendar.dialog.RangeTimeDialog
import com.sohu.focus.customerfollowup.statistics.view.StatisticsVM
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5

/** Column titles of the rank table, in the order ChannelRankLazyColumn fills them. */
private val rankColumns = arrayListOf("获客量", "到访量", "有效客户", "认购量", "草签量", "网签量")

/** The sort type each column ranks by; 有效客户 is not a ranking. */
private val rankColumnSorts = listOf(1, 2, null, 3, 4, 5)

/**
 * 渠道分析: how many clients each acquisition channel brought and how far they got, for the whole
 * time or a chosen period, with the channels ranked by the column tapped. Dragging the table
 * tells the host through onTouchListStart and onTouchListEnd, so it can pause pull-to-refresh.
 */
@OptIn(ExperimentalComposeUiApi::class)
@SuppressLint("ComposableNaming")
@Composable
fun ChannelPage(activity: FragmentActivity, onTouchListStart: () -> Unit, onTouchListEnd: () -> Unit) {
    // Resolved from the nearest ViewModelStoreOwner; all figures, the rank list and the period
    // fields below come from this one instance.
    val vm: StatisticsVM = viewModel()
    val selectType = vm.channelSelectType.observeAsState()
    val rankList = vm.channelRankList.observeAsState()
    // Seeded once from the view model and changed only by header taps; it is local state, so
    // header highlighting follows taps rather than the view model.
    val sortType = remember { mutableStateOf(vm.channelRankSortType) }
    // The key is a constant, so the channels load each time this content enters composition, not
    // on recomposition.
    LaunchedEffect("once") {
        vm.refreshChannels()
    }
    // The hosting View is handed to touchListHandler with the start and end callbacks.
    val view = LocalView.current
    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = 10.dp, vertical = 15.dp)
    ) {
        StatisticsCard {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text("渠道总览", color = color_222222, fontSize = 16.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                Box(
                    Modifier
                        .border(0.5.dp, color_E5E5E5, RoundedCornerShape(15.dp))
                        .onClick {
                            // The dialog opens on the current type and times; listOfNotNull drops
                            // unset times, so with neither set it gets an empty default list, and
                            // with only a start set it gets one entry.
                            RangeTimeDialog.Builder()
                                .showFastHead(true)
                                .headFastTimeType(vm.channelSelectType.value)
                                .defaultTime(listOfNotNull(vm.channelStartTime, vm.channelEndTime))
                                .multipleConfirmCallback { times, type ->
                                    vm.channelSelectType.value = type
                                    // getOrNull leaves a time null when the dialog returns fewer
                                    // entries, e.g. a single time sets the start and clears the
                                    // end; both are assigned before refreshChannels is called.
                                    vm.channelStartTime = times.getOrNull(0)
                                    vm.channelEndTime = times.getOrNull(1)
                                    vm.refreshChannels()
                                }
                                .build()
                                .show(activity.supportFragmentManager)
                        }
                        .padding(horizontal = 10.dp, vertical = 5.dp)
                ) {
                    // Until a type is chosen the label shows the name of TIME_TOTAL.
                    Text(EnumUtils.getTimeName(selectType.value ?: EnumUtils.RankTimeType.TIME_TOTAL), color = color_134AED, fontSize = 13.sp)
                }
            }
            Spacer(Modifier.height(15.dp))
            Row {
                // Each figure observes its own LiveData, and a null count is shown as 0 by
                // ChannelFigure.
                ChannelFigure("获客量", vm.newClientCount.observeAsState().value)
                ChannelFigure("到访量", vm.visitClientCount.observeAsState().value)
                ChannelFigure("有效客户", vm.validateClientCount.observeAsState().value)
            }
            Spacer(Modifier.height(15.dp))
            Row {
                ChannelFigure("认购客户", vm.subscribeClientCount.observeAsState().value)
                ChannelFigure("草签客户", vm.initialClientCount.observeAsState().value)
                ChannelFigure("网签客户", vm.netLabelClientCount.observeAsState().value)
            }
        }
        Spacer(Modifier.height(10.dp))
        Column(
            Modifier
                .fillMaxWidth()
                .weight(1f)
                .background(Color.White, RoundedCornerShape(5.dp))
                .padding(vertical = 15.dp)
        ) {
            Text("渠道排行", color = color_222222, fontSize = 16.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(horizontal = 15.dp))
            Spacer(Modifier.height(10.dp))
            val xScroll = rememberScrollState()
            val coroutineScope = rememberCoroutineScope()
            val leftState = rememberLazyListState()
            val rightState = rememberLazyListState()
            val leftEnable = remember { mutableStateOf(true) }
            val rightEnable = remember { mutableStateOf(true) }
            Row(Modifier.fillMaxWidth()) {
                // The header cell is 140 dp wide, the same as the left list below, so the channel
                // names line up under it.
                Text("渠道", color = color_999999, fontSize = 13.sp, modifier = Modifier.width(140.dp).padding(start = 34.dp, top = 10.dp, bottom = 10.dp))
                // The header row and the right list share xScroll, so headers and figures scroll
                // sideways together, one 80 dp column per title.
                Row(Modifier.horizontalScroll(xScroll)) {
                    rankColumns.forEachIndexed { index, title ->
                        Box(
                            Modifier
                                .width(80.dp)
                                .onClick {
                                    // Position index of rankColumns maps to the same position in
                                    // rankColumnSorts; the 有效客户 entry is null, so tapping it does
                                    // nothing, while 认购量 at position 3 sets sort 3 and re-ranks.
                                    rankColumnSorts[index]?.let {
                                        sortType.value = it
                                        vm.getChannelRankBySort(it)
                                    }
                                }
                                .padding(vertical = 10.dp),
                            contentAlignment = Alignment.CenterEnd
                        ) {
                            // A header is highlighted when its sort value equals sortType.
                            Text(
                                title,
                                color = if (sortType.value == rankColumnSorts[index]) color_134AED else color_999999,
                                fontSize = 13.sp,
                                modifier = Modifier.padding(end = 5.dp)
                            )
                        }
                    }
                }
            }
            // A null list is treated as empty, so before any data arrives the empty view replaces
            // the table.
            val list = rankList.value.orEmpty()
            if (list.isEmpty()) {
                ChartEmptyView()
            } else {
                // weight(1f) gives the table the height left under the headers; the spy sees every
                // touch on both lists without consuming it.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .motionEventSpy(touchListHandler(onTouchListStart, {
                            // The lists follow each other while dragged; both scroll freely again afterwards.
                            leftEnable.value = true
                            rightEnable.value = true
                            // Called after both flags are reset, so the host is told only once the
                            // lists can scroll on their own again.
                            onTouchListEnd()
                        }, view))
                ) {
                    // The connection is remembered so one instance survives recompositions; user
                    // scrolling of this list follows leftEnable.
                    LazyColumn(
                        Modifier
                            .width(140.dp)
                            .nestedScroll(remember { LeftScrollConnection(coroutineScope, rightState, rightEnable) }),
                        state = leftState,
                        userScrollEnabled = leftEnable.value
                    ) {
                        channelRankList(list)
                    }
                    // horizontalScroll comes before nestedScroll; vertical user scrolling follows
                    // rightEnable, and the rows are built from the same list and column titles as
                    // the headers.
                    LazyColumn(
                        Modifier
                            .horizontalScroll(xScroll)
                            .nestedScroll(remember { RightScrollConnection(coroutineScope, leftState, leftEnable) }),
                        state = rightState,
                        userScrollEnabled = rightEnable.value,
                        content = ChannelRankLazyColumn(list, rankColumns)
                    )
                }
            }
        }
    }
}

/**
 * weight(1f) gives each of the three figures in a row an equal share of the width.
 */
@Composable
private fun RowScope.ChannelFigure(label: String, value: Int?) {
    Column(Modifier.weight(1f)) {
        Text(label, color = color_666666, fontSize = 12.sp)
        Spacer(Modifier.height(5.dp))
        // A null count, e.g. before the first load, is shown formatted as 0.
        Text(StringUtils.formatTosepara(value ?: 0), color = color_222222, fontSize = 18.sp, fontWeight = FontWeight.Bold)
    }
}
