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

/**
 * 指标分析内容
 */
class IndicatorAnalysisContent(
    private val dimensionData: MutableState<DimensionData?>,
    private val fragment: IndicatorAnalysisFragment,
    private val lazyListState: LazyListState,
) {
    @Composable
    operator fun invoke() {
        // A null value is treated as a failed load, so this branch shows the error text and a
        // reload button in place of the chart and list.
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
                // The 30dp height with a 15dp corner radius gives a pill with fully round ends.
                // Border and background share the same shape so the outline follows the rounded
                // fill.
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
                    // The factory and update objects are remembered per state holder, so
                    // recomposition reuses the same instances instead of building new ones. The
                    // update reads the current value on each pass.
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
                        // multiStatus 0 means one answer per customer, so the sum is the ringChart
                        // total counted in groups. Any other value, including none, takes the
                        // multi-select wording, which sums dimensionTotal counted in times.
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
                                        // A missing total shows as 0 rather than leaving the
                                        // number out.
                                        append(
                                            (dimensionData.value?.ringChart?.total
                                                ?: 0).toString()
                                        )
                                    }
                                    append("组")
                                }, fontSize = 13.sp, color = color_666666
                            )

                        } else {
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
                                        // A missing dimensionTotal also shows as 0, so the line
                                        // always ends with a number before its unit.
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
                // The thickness is one physical pixel turned into dp, so the line stays hairline
                // thin whatever the screen density.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth(), color = color_EEEEEE, thickness = ScreenUtil.getPx2dp(1).dp,
                    startIndent = 0.dp
                )
                //数据为空
                //图算总 value
                val ringChartTotal = run {
                    // Adds up every slice value; with no data this stays 0. For values 3, 5 and 2
                    // the total is 10.
                    var total = 0
                    dimensionData.value?.ringChart?.data?.forEach {
                        total += it.value
                    }
                    total
                }
                val isListNullOrZero =
                    dimensionData.value?.ringChart?.data?.isEmpty() ?: true
                // The empty view is shown when the list is null, empty, or all its values add up
                // to zero, so a chart is never drawn with nothing to divide between slices.
                if (isListNullOrZero || ringChartTotal == 0) {
                    // The empty list has no state, so scroll position is kept only in
                    // lazyListState for the real result list.
                    LazyColumn(modifier = Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        content = EmptyListContent
                    )
                } else {
                    // The content is remembered per state holder, so the item builder is not
                    // rebuilt on every recomposition.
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
