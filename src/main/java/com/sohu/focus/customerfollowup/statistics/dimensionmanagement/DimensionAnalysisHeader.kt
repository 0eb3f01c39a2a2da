/*
 * Draws the header of a dimension analysis screen in Compose. A small ring chart, hosted as an
 * Android view, sits next to the chart's name and a summary line. Below them come a divider and a
 * lazy list. Each recomposition reads the current dimensionData, so new data redraws the text and
 * reaches the chart updater. The two mutable selection holders are not read here and are only
 * passed on to the list items.
 */
package com.sohu.focus.customerfollowup.statistics.dimensionmanagement

import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView

import com.sohu.focus.customerfollowup.widget.theme.color_1F40FF
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.kernel.utils.ScreenUtil

/**
 * Holds only State references and no data of its own. Whoever owns those holders controls what the
 * header shows when it is invoked.
 */
internal class DimensionAnalysisHeader(
    private val dimensionData: State<DimensionData?>,
    private val fragment: DimensionAnalysisFragment,
    private val dimensionList: State<DimensionList?>,
    private val selectedIndex: MutableState<Int>,
    private val selectLabel: MutableState<Int>
) {

    /**
     * Because invoke is an operator, a caller can render the header by calling an instance like a
     * composable function, for example header().
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(start = 10.dp, end = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // The factory builds the chart view once. The updater runs on later
                // recompositions. Both receive the same State object, so the updater reads the
                // data as it is at that moment rather than a copy captured earlier.
                AndroidView(factory = ChartViewFactory(dimensionData), modifier = Modifier.size(80.dp), update = ChartViewUpdater(dimensionData))

                Spacer(modifier = Modifier.width(10.dp))

                Column {
                    Text(text = dimensionData.value?.ringChart?.name ?: "", color = color_222222, fontSize = 14.sp, fontWeight = FontWeight.Bold)

                    Spacer(modifier = Modifier.height(5.dp))

                    // A multiStatus of 0 selects the single-choice wording, which reports a number
                    // of unique customers. Any other value, or null data, selects the multi-select
                    // wording, which reports the total times the options were chosen.
                    if (dimensionData.value?.multiStatus == 0) {
                        val detailDesc = buildAnnotatedString {
                            append("每个客户${dimensionData.value?.ringChart?.name ?: ""}唯一\n")
                            append("合计统计客户：")
                            withStyle(style = SpanStyle(color = color_1F40FF, fontWeight = FontWeight.Bold)) {
                                // A missing total is shown as 0, so the styled count is never
                                // blank.
                                append("${dimensionData.value?.dimensionTotal ?: 0}")
                            }
                            append("组")
                        }
                        Text(text = detailDesc, color = color_666666, fontSize = 13.sp)
                    } else {
                        val detailDesc = buildAnnotatedString {
                            append("${dimensionData.value?.ringChart?.name ?: ""}支持多选\n")
                            append("各选项合计被选：")
                            withStyle(style = SpanStyle(color = color_1F40FF, fontWeight = FontWeight.Bold)) {
                                append("${dimensionData.value?.dimensionTotal ?: 0}")
                            }
                            append("次")
                        }
                        Text(text = detailDesc, color = color_666666, fontSize = 13.sp)
                    }
                }
            }

            Spacer(modifier = Modifier.height(15.dp))

            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 5.dp), color = color_EEEEEE, thickness = ScreenUtil.getPx2dp(1).dp
            )

            // Adds up the value of every chart entry. For example, entries of 3, 0 and 2 give 5,
            // and the entries list is shown. Null data, a null chart or a null entry list all give
            // 0.
            val value = dimensionData.value?.ringChart?.data?.sumBy {
                it.value
            } ?: 0

            // Empty placeholder when the chart has no entries or all values are zero
            if (dimensionData.value?.ringChart?.data?.isEmpty() == true || value == 0) {
                // Null data also ends up in this branch. In that case the isEmpty check is not
                // true, but the summed value falls back to 0.
                LazyColumn(modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 5.dp), horizontalAlignment = Alignment.CenterHorizontally, content = DimensionEmptyItems)
            } else {
                // Every state holder is handed to the list items, so the rows read the same data
                // and selection state as the header.
                LazyColumn(modifier = Modifier.fillMaxSize().padding(start = 5.dp), content = DimensionListItems(dimensionData, fragment, dimensionList, selectedIndex, selectLabel))
            }
        }
    }
}
