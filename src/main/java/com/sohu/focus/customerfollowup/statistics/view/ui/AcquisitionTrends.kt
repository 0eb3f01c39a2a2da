/*
 * Draws the 获客趋势 card from the ClientAnalysisVM found by viewModel(): a row of three period tabs,
 * then an error view, an empty view or a bar chart, depending on trendData. The chosen tab lives
 * in local state seeded from vm.trendTimeType. A tap changes that state, and the effect then
 * copies it into the view model and reloads the trend. The chart's update step gets the trend
 * snapshot, the tab state and the view model.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.sohu.focus.customerfollowup.statistics.view.ClientAnalysisVM
import com.sohu.focus.customerfollowup.utils.EnumUtils.RankTimeType
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5

/** The periods of the trend chart with their tab names. */
private val trendTimeTypes = listOf(
    RankTimeType.TIME_SEVEN_DAY to "近7日",
    RankTimeType.TIME_MONTH to "近30日",
    RankTimeType.TIME_SIX_MONTH to "近半年",
)

/**
 * 获客趋势: new clients per day (per month for half a year) as bars, for the period of the chosen
 * tab. Tapping a bar shows its count and date.
 */
@Composable
fun AcquisitionTrends() {
    // Resolved from the nearest ViewModelStoreOwner, so within an activity it is that activity's
    // instance.
    val vm: ClientAnalysisVM = viewModel()
    val trendData = vm.trendData.observeAsState()
    // Seeded only once; a later change to vm.trendTimeType made elsewhere does not move the
    // selected tab.
    val timeType = remember { mutableStateOf(vm.trendTimeType.value ?: RankTimeType.TIME_SEVEN_DAY) }
    // Runs on first composition and on each tab change. For example, if vm.trendTimeType is null,
    // the tab starts at TIME_SEVEN_DAY, the values differ, and the trend loads. If the view model
    // already holds the tab's type, nothing reloads, and tapping the selected tab does not change
    // the key.
    LaunchedEffect(timeType.value) {
        if (vm.trendTimeType.value != timeType.value) {
            vm.trendTimeType.value = timeType.value
            vm.getClientTrend(true)
        }
    }
    StatisticsCard {
        CardTitle("获客趋势")
        Row(horizontalArrangement = Arrangement.spacedBy(5.dp)) {
            // Tabs come from trendTimeTypes in list order; a tab counts as selected when its type
            // equals the local state.
            trendTimeTypes.forEach { (type, name) ->
                val selected = timeType.value == type
                Box(
                    Modifier
                        .border(0.5.dp, if (selected) color_134AED else color_E5E5E5, RoundedCornerShape(15.dp))
                        .onClick { timeType.value = type }
                        .padding(horizontal = 10.dp, vertical = 5.dp)
                ) {
                    Text(name, color = if (selected) color_134AED else color_666666, fontSize = 13.sp)
                }
            }
        }
        Spacer(Modifier.height(10.dp))
        when {
            // While trendData is null the error view is shown, and its retry makes the same reload
            // call a tab change makes.
            trendData.value == null -> ChartErrorView { vm.getClientTrend(true) }
            // A response whose data is null or empty shows the empty view instead of the chart.
            trendData.value?.data.isNullOrEmpty() -> ChartEmptyView()
            else -> AndroidView(
                factory = AcquisitionTrendsChartFactory,
                modifier = Modifier.fillMaxWidth().height(220.dp),
                update = AcquisitionTrendsChartUpdater(trendData, timeType, vm)
            )
        }
    }
}
