/*
 * Renders the indicator analysis screen for a fragment in Jetpack Compose. The top-level
 * composable draws a horizontally scrolling row of channel chips above a fixed-height card. It
 * keeps the view model's selected channel in step with both chip clicks and the first visible item
 * of a LazyListState that it passes down. The IndicatorAnalysisContent class renders one
 * dimension: a failure view with a reload action when its data is null, otherwise a ring chart, a
 * summary line, and either an empty list or a result list. While fragment.manualSetChannel is
 * true, both click-driven and scroll-driven channel changes are suspended.
 */
package com.sohu.focus.customerfollowup.indicator

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import com.sohu.focus.customerfollowup.statistics.dimensionmanagement.DimensionData
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_1F40FF
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.kernel.utils.ScreenUtil
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Card
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.COLOR_WHITE_0
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED
import com.sohu.focus.customerfollowup.widget.theme.Color_666666
import com.sohu.focus.customerfollowup.widget.theme.Color_E5E5E5
import com.sohu.focus.customerfollowup.widget.theme.Color_F5F7FA
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * 指标分析内容
 */
class IndicatorAnalysisContent(
    private val dimensionData: MutableState<DimensionData?>,
    private val fragment: IndicatorAnalysisFragment,
    private val lazyListState: LazyListState,
) {
    /**
     * Invoking an instance composes the dimension view from dimensionData.value on each
     * recomposition, so replacing the value held in the MutableState switches layouts without
     * creating a new instance.
     */
    @Composable
    operator fun invoke() {
        // Null data is shown as a failed load; the retry pill hands the fragment to ReloadClick,
        // which carries out the reload.
        if (dimensionData.value == null) {
            Column(
                modifier = Modifier
                    .padding(vertical = 62.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("— 数据加载失败 —", fontSize = 14.sp, color = color_999999)
                Spacer(Modifier.height(10.dp))
                // The 15dp corner radius is half of the 30dp height, so the button ends are fully
                // rounded.
                Box(
                    Modifier
                        .height(30.dp)
                        .border(0.5.dp, color_E5E5E5, RoundedCornerShape(15.dp))
                        .background(Color.White, RoundedCornerShape(15.dp))
                        .padding(horizontal = 10.dp, vertical = 5.5.dp)
                        .onFastClick(onClick = ReloadClick(fragment)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text("重新加载", fontSize = 13.sp, color = color_666666)
                }
            }
        } else {
            Column(

                modifier = Modifier
                    .padding(horizontal = 15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(15.dp))
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // remember is keyed on the MutableState holder itself, not on its value, so
                    // the chart factory and update objects are built once per holder and a new
                    // value does not recreate them.
                    AndroidView(
                        factory = remember(dimensionData) { ChartFactory(dimensionData) },
                        modifier = Modifier.size(80.dp),
                        update = remember(dimensionData) { ChartUpdate(dimensionData) }
                    )
                    Spacer(Modifier.width(10.dp))
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        Text(
                            dimensionData.value?.ringChart?.name ?: "", fontSize = 14.sp,
                            color = color_222222,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(Modifier.height(5.dp))
                        // A multiStatus of 0 takes the single-choice wording, where each customer
                        // counts once and ringChart.total is shown in groups; any other value,
                        // including null, takes the multi-choice branch.
                        if (dimensionData.value != null && dimensionData.value?.multiStatus == 0) {
                            Text(
                                buildAnnotatedString {
                                    append(
                                        "每个客户${dimensionData.value?.ringChart?.name ?: ""}" +
                                                "唯一\n"
                                    )
                                    append("合计统计客户：")
                                    withStyle(
                                        SpanStyle(
                                            color = color_1F40FF,
                                            fontWeight = FontWeight.Bold
                                        )
                                    ) {
                                        append(
                                            (dimensionData.value?.ringChart?.total
                                                ?: 0).toString()
                                        )
                                    }
                                    append("组")
                                }, fontSize = 13.sp, color = color_666666
                            )

                        } else {
                            // In the multi-choice branch one customer can pick several options, so
                            // the figure is dimensionTotal, a count of selections; a missing total
                            // shows as 0.
                            Text(
                                buildAnnotatedString {
                                    append(
                                        "${dimensionData.value?.ringChart?.name ?: ""}" +
                                                "支持多选\n"
                                    )
                                    append("各选项合计被选：")
                                    withStyle(
                                        SpanStyle(
                                            color = color_1F40FF,
                                            fontWeight = FontWeight.Bold
                                        )
                                    ) {
                                        append(
                                            (dimensionData.value?.dimensionTotal
                                                ?: 0).toString()
                                        )
                                    }
                                    append("次")
                                }, fontSize = 13.sp, color = color_666666
                            )
                        }
                    }
                }
                Spacer(Modifier.height(15.dp))
                Divider(
                    modifier = Modifier
                        .fillMaxWidth(), color = color_EEEEEE, thickness = ScreenUtil.getPx2dp(1).dp,
                    startIndent = 0.dp
                )
                //数据为空
                //图算总 value
                val ringChartTotal = run {
                    // Adds up the slice values of the ring chart, giving 0 when the data list is
                    // null; for example, values 3, 0 and 5 give 8.
                    var total = 0
                    dimensionData.value?.ringChart?.data?.forEach {
                        total += it.value
                    }
                    total
                }
                val isListNullOrZero =
                    dimensionData.value?.ringChart?.data?.isEmpty() ?: true
                // Both an empty or null list and slices that sum to 0 (for example, values 0 and
                // 0) show the placeholder, so entries with nothing to draw count as no data. The
                // placeholder list uses its own default state, not lazyListState.
                if (isListNullOrZero || ringChartTotal == 0) {
                    LazyColumn(modifier = Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        content = EmptyListContent
                    )
                } else {
                    // Only this list is bound to lazyListState, so only its scrolling can change
                    // the selected channel through the collector in the top-level composable.
                    // ResultListContent is remembered against the state holder in the same way as
                    // the chart.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = lazyListState,
                        content = remember(dimensionData) { ResultListContent(dimensionData) }
                    )
                }

            }
        }
    }
}

@Composable
fun IndicatorAnalysisContent(fragment: IndicatorAnalysisFragment) {
    // observeAsState turns the LiveData into Compose state that is null until the first emission,
    // so the chip row recomposes whenever a new channel list arrives.
    val channelDataList = fragment.viewModel.channelTypeList.observeAsState()
    val lazyListState = rememberLazyListState()
    // Keyed on a constant, this collector starts once when the composable enters composition and
    // stops when it leaves. It maps scroll position to channel: when item 2 becomes the first
    // visible item, currentChannelData becomes channelTypeList[2] and currentChannelIndex becomes
    // 2. getOrNull yields null when the index is past the end of the list.
    LaunchedEffect(true) {
        snapshotFlow {
            lazyListState.firstVisibleItemIndex
        }.distinctUntilChanged()
            .collectLatest {
                // An index that already equals currentChannelIndex never rewrites
                // currentChannelData, so a selection made elsewhere is kept until the first
                // visible item actually changes.
                if (!fragment.manualSetChannel) {
                    if (it != fragment.viewModel.currentChannelIndex) {
                        fragment.viewModel.currentChannelData.value =
                            fragment.viewModel.channelTypeList.value?.getOrNull(it)
                        fragment.viewModel.currentChannelIndex = it
                    }
                }
            }
    }
    // Re-runs on each new channel list and realigns currentChannelIndex with the selected channel
    // by matching code. return@let stops at the first match. If no code matches, the old index is
    // kept.
    LaunchedEffect(channelDataList.value) {
        channelDataList.value?.let {
            it.forEachIndexed { index, channelData ->
                if (fragment.viewModel.currentChannelData.value?.code == channelData.code) {
                    fragment.viewModel.currentChannelIndex = index
                    return@let
                }
            }
        }
    }
    // The ring data holder is read from the view model and handed unchanged to the card content
    // below.
    val ringData = fragment.viewModel.channelRingData
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        //渠道列表
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(35.dp)
                .padding(horizontal = 15.dp),
            contentAlignment = Alignment.Center
        ) {
            // The scroll state is hoisted to this level so that the fade check after the row can
            // read its position.
            val scrollState = rememberScrollState()
            Row(
                modifier = Modifier.fillMaxWidth().height(30.dp).horizontalScroll(scrollState),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.Top
            ) {
                val list = channelDataList.value
                list?.forEachIndexed { _, channelData ->
                    Box(
                        modifier = Modifier
                            .height(30.dp)
                            .border(
                                BorderStroke(
                                    0.5.dp,
                                    (if (fragment.viewModel.currentChannelData.value == channelData)
                                        Color_134AED else Color_E5E5E5)
                                ),
                                shape = RoundedCornerShape(15.dp)
                            ).padding(horizontal = 10.dp)
                            .onClick {
                                // Taps are ignored while manualSetChannel is set, and also when
                                // the chip is already selected, so tapping the current chip never
                                // reloads data.
                                if (fragment.manualSetChannel) {
                                    return@onClick
                                }
                                if (fragment.viewModel.currentChannelData.value == channelData) {
                                    return@onClick
                                }
                                // currentChannelData is set synchronously so that the chip
                                // highlight updates on the next recomposition.
                                // currentChannelDataRing is posted, so its observers get the
                                // change asynchronously on the main thread. Then the fragment
                                // loads indicator data for the new channel. currentChannelIndex is
                                // not touched here; only the scroll collector and the
                                // list-realignment effect change it.
                                fragment.viewModel.currentChannelData.value = channelData
                                fragment.viewModel.currentChannelDataRing.postValue(channelData)
                                fragment.initIndicatorData(channelData)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // The text colour uses the same equality test as the border, so the
                        // selected chip is blue in both places.
                        Text(
                            text = channelData.name ?: "",
                            color = (if (fragment.viewModel.currentChannelData.value == channelData)
                                Color_134AED else Color_666666),
                            fontSize = 13.sp
                        )
                    }
                }
            }
            // The fade overlay is drawn only while there is more content to the right. Once the
            // row is scrolled to its end, value equals maxValue and the overlay disappears.
            if (scrollState.value < scrollState.maxValue) {
                //右侧还可滑动时才加渐变色
                Spacer(
                    modifier = Modifier.width(33.5.dp).height(35.dp).background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                COLOR_WHITE_0,
                                Color_F5F7FA
                            )
                        )
                    ).align(Alignment.CenterEnd)
                )
            }
        }
        // The fixed 358dp height bounds the ring content, so its lists scroll inside the card
        // rather than growing the screen.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(358.dp),
            elevation = 0.dp,
            backgroundColor = colorResource(id = R.color.white)
        ) {
            // The same lazyListState is passed down, so whichever list below uses it drives the
            // scroll-to-channel collector above.
            IndicatorRingContent(ringData, fragment, lazyListState)
        }
    }
}
