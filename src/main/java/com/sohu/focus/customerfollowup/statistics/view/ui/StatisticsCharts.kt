/*
 * Shows customer statistics as a pie chart with a legend beside it. An MPAndroidChart PieChart is
 * hosted through AndroidView, and there are fallback views for failed and empty loads.
 * StatisticPie picks the error, empty or chart state from a nullable ClientChartData. Its pie and
 * legend share remembered state, so picking a slice moves the legend's highlighted index, and
 * clicking a legend row highlights the matching slice. ClientPieLegend scrolls vertically only
 * when there are more than five legends, and it decides by drag direction whether the parent view
 * may take the touch.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.ui.ExperimentalComposeUiApi
import android.view.MotionEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.motionEventSpy
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.api.StatisticsApi
import com.sohu.focus.customerfollowup.api.entity.Events
import com.sohu.focus.customerfollowup.statistics.view.model.ClientChartData
import com.sohu.focus.customerfollowup.widget.behavior.listFlingBehavior
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import com.sohu.focus.kernel.utils.ScreenUtil
import kotlin.math.abs

/**
 * The same value is used as the data set's selection shift and as extra size on the chart box, so
 * a slice pushed outward still fits inside the view.
 */
val highlightShift = ScreenUtil.getPx2dp(18).toFloat() // 选中偏移

/**
 * Draws the legend as a single lazy item. Its height comes from the space state, and user
 * scrolling plus touch arbitration are turned on only for more than five legends.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ClientPieLegend(
    legends: List<String>,
    values: List<String>,
    percents: List<String>,
    colors: List<Color>,
    highlightIndex: () -> Int = { 111 },
    onLegendClick: (Int) -> Unit = { },
) {
    // Holds the list height in dp, starting at 111. It is also passed to the legend item, and
    // because the height is read from state, the list resizes whenever that state changes.
    val space = remember { mutableStateOf(111) }
    // This is the Android view hosting this composition; touch interception is requested on its
    // parent.
    val view = LocalView.current
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier
            .height(space.value.dp)
            .motionEventSpy {
                if (legends.size > 5) { // 图例可滚动时才处理父布局的触摸拦截
                    when (it.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Records where the gesture starts, so that later MOVE events can
                            // measure their displacement from this point.
                            startX = it.x.toInt()
                            startY = it.y.toInt()
                            // Takes the gesture at first touch, so the parent cannot intercept it
                            // before the drag direction is known.
                            view.parent.requestDisallowInterceptTouchEvent(true)
                        }
                        MotionEvent.ACTION_UP -> {}
                        MotionEvent.ACTION_MOVE -> {
                            val nextX = it.x.toInt()
                            val nextY = it.y.toInt()
                            val absMoveX = abs(nextX - startX)
                            val absMoveY = abs(nextY - startY)
                            // For example, a move from (10,10) to (14,30) gives dx 4 and dy 20, so
                            // the list keeps the touch. An equal dx and dy falls to the else
                            // branch, and the parent may take the gesture.
                            if (absMoveY > absMoveX) { // 滑动距离超过X轴，上下滑动。
                                view.parent.requestDisallowInterceptTouchEvent(true)
                            } else {
                                // 横向滑动，左右切换
                                view.parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }
                }
            },
        state = listState,
        verticalArrangement = Arrangement.Center,
        flingBehavior = listFlingBehavior(listState),
        userScrollEnabled = legends.size > 5
    ) {
        // The whole legend is one item built from the legend object. That object receives the same
        // space state that sets this list's height.
        item {
            with(ClientPieLegendItem(legends, onLegendClick, 0, space, colors, highlightIndex, values, percents)) {
                invoke()
            }
        }
    }
}

/**
 * A null value means loading failed and shows a retry view, empty data shows a placeholder, and
 * any other value draws the pie and the legend.
 */
@Composable
fun StatisticPie(
    state: State<ClientChartData?>,
    reload: () -> Unit = {})
{
    val value = state.value
    // Holds the last data pushed into the chart, starting as ClientChartData.Empty. The update
    // block compares against it, so recompositions with equal data neither rebuild nor re-animate
    // the pie.
    val lastChartData = remember { StateLess<ClientChartData>(ClientChartData.Empty) }
    Box(
        modifier = Modifier.wrapContentSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        when {
            value == null -> {
                ChartErrorView { reload.invoke() }
            }
            value.isEmpty() -> {
                ChartEmptyView()
            }
            else -> { // 表示数据加载成功了，可以画饼图
                Row(
                    modifier = Modifier.padding(vertical = 24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Holds the slice last reported by the chart's selection listener; the legend
                    // reads it through its highlightIndex lambda.
                    val pieHighlightIndex = remember { mutableStateOf(0) }
                    val legendHighlightIndex = remember { mutableStateOf(0) }
                    // A flag set by a legend click. Because the update block reads it, setting it
                    // re-runs that block, which then knows to highlight a slice instead of
                    // rebuilding the data.
                    val legendHighlightChange = remember { mutableStateOf(false) }
                    // This destructuring relies on ClientChartData's component order: legend
                    // labels, slice values, display values, percents and colors.
                    val (legends, pieValues, values, percents, colors) = value
                    AndroidView(
                        modifier = Modifier.size(size = (95 + highlightShift).dp),
                        update = {
                            if (legendHighlightChange.value) {
                                // Clears the flag first, so later updates go back to the data
                                // comparison.
                                legendHighlightChange.value = false
                                if (legendHighlightIndex.value > -1) {
                                    // Highlights only when the chart already holds entries.
                                    // Otherwise the code falls through and builds the data.
                                    if (it.data != null && it.data.dataSet != null && it.data.dataSet.entryCount > 0) {
                                        // Passing true calls the selection listener, which updates
                                        // pieHighlightIndex and the center text. The early return
                                        // skips the rebuild.
                                        it.highlightValue(legendHighlightIndex.value.toFloat(), 0, true)
                                        return@AndroidView
                                    }
                                }
                            }
                            if (value == lastChartData.value) return@AndroidView
                            lastChartData.value = value
                            val t = ArrayList<PieEntry>()
                            for (i in pieValues.indices) {
                                // Each slice takes its label from legends at the same index, so
                                // legends must be at least as long as pieValues. The index is also
                                // stored as the entry's data.
                                t.add(PieEntry(pieValues[i], legends[i], i))
                            }
                            if (it.data != null && it.data.dataSetCount > 0) {
                                (it.data.getDataSetByIndex(0) as PieDataSet).apply {
                                    setValues(t)
                                    setColors(colors.map { it.toArgb() })
                                }
                                // The data and the chart must both be told of the change before
                                // redrawing, so totals and layout are recomputed.
                                it.data.notifyDataChanged()
                                it.animateY(500)
                                it.notifyDataSetChanged()
                                // After new data arrives, the selection resets to the first slice.
                                it.highlightValue(0f, 0, true)
                            } else {
                                // On the first build the data set is created with the slice shift,
                                // no value labels on the slices, and the given colors.
                                val dataSet = PieDataSet(t, "").apply {
                                    selectionShift = highlightShift // 选中时突出的距离
                                    setDrawValues(false)
                                    setColors(colors.map { it.toArgb() })
                                    isHighlightEnabled = true
                                }
                                it.data = PieData(dataSet).apply {
                                    isHighlightEnabled = true
                                }
                                // The selection listener is attached only further down, so this
                                // call cannot set the center text. It is set to the first legend
                                // right after.
                                it.highlightValue(0f, 0, true)
                            }
                            it.setCenterText(legends[0])
                            it.onChartValueSelectedListener = object : OnChartValueSelectedListener {
                                // The listener is replaced on each rebuild, so it captures the
                                // current legends list.
                                override fun onValueSelected(e: Entry?, h: Highlight?) {
                                    // A selection without a highlight is ignored.
                                    val index = h?.x?.toInt() ?: return
                                    pieHighlightIndex.value = index
                                    it.setCenterText(legends[index])
                                }

                                override fun onNothingSelected() {}
                            }
                            it.invalidate()
                            StatisticsApi.getInstance().postClickEvent(
                                Events.ClientAnalysisPage.toString(), "StatisticActivity", "customerSpread", "statisticPie")
                        }, factory = {
                            PieChart(it).apply {
                                // The chart's own labels, description and legend are turned off,
                                // because ClientPieLegend shows this information beside the chart.
                                setDrawEntryLabels(false)
                                description.isEnabled = false
                                legend.isEnabled = false
                            }
                        })
                    Spacer(Modifier.width(10.dp))
                    // A legend click sets the index and raises the flag, which triggers the chart
                    // update above.
                    ClientPieLegend(legends, values, percents, colors,
                        highlightIndex = { pieHighlightIndex.value },
                        onLegendClick = {
                          legendHighlightChange.value = true
                          legendHighlightIndex.value = it
                        })
                } // Row
            } // else
        } // when
    }
}

@Composable
fun ChartErrorView(reload: () -> Unit = {}) {
    // Centers a message and a rounded, bordered retry button in at least 160 dp of height. Tapping
    // the button calls reload.
    Column(modifier = Modifier.fillMaxSize().defaultMinSize(minHeight = 160.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = "\u2014 \u6570\u636e\u52a0\u8f7d\u5931\u8d25 \u2014", color = color_999999, fontSize = 14.sp)
        Spacer(modifier = Modifier.height(10.dp))
        Box(modifier = Modifier
            .border(0.5f.dp, color_E5E5E5, RoundedCornerShape(15.dp))
            .background(Color.White, RoundedCornerShape(15.dp))
            .padding(horizontal = 10.dp, vertical = 5.5f.dp)
            .onClick { reload() },
            contentAlignment = Alignment.Center
        ) {
            Text(text = "\u91cd\u65b0\u52a0\u8f7d", color = color_666666, fontSize = 13.sp)
        }
    }
}

@Composable
fun ChartEmptyView() {
    // Centers a placeholder image and a caption in at least 160 dp of height, filling the
    // available space.
    Column(modifier = Modifier.fillMaxHeight().fillMaxWidth().defaultMinSize(minHeight = 160.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painter = painterResource(id = R.drawable.bg_client_detail_empty), contentDescription = null, modifier = Modifier.size(210.dp, 65.dp))
        Text(text = "\u6682\u65e0\u6570\u636e", style = TextStyle(color = color_999999, fontSize = 14.sp),
            modifier = Modifier.padding(top = 10.dp))
    }
}

