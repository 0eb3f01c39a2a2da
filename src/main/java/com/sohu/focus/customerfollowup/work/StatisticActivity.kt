/*
 * Shows a statistics screen as Compose content inside an activity, driven by LiveData in
 * StatisticVM. onCreate registers the loading observer, starts the client-distribution and
 * client-trend loads, and then sets InsetsContent as the content. The two card builders each wrap
 * their section in the same shadowed white card. The acquisition card shows an error view, an
 * empty view or a chart, depending on vm.trendData. TrendTitle writes the chosen time range into
 * vm.trendTimeType, reloads the trend and logs a click event.
 */
package com.sohu.focus.customerfollowup.work

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.accompanist.insets.ProvideWindowInsets
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.api.StatisticsApi
import com.sohu.focus.customerfollowup.api.entity.Events
import com.sohu.focus.customerfollowup.base.StatusBarActivity
import com.sohu.focus.customerfollowup.statistics.view.ui.SelectedText
import com.sohu.focus.customerfollowup.statistics.view.ui.ChartEmptyView
import com.sohu.focus.customerfollowup.statistics.view.ui.ChartErrorView
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.widget.theme.color_0A1F236E
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE

class StatisticActivity : StatusBarActivity() {

    /**
     * The view model is obtained through viewModels(), so it is scoped to this activity and is
     * shared by every composable below.
     */
    val vm: StatisticVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The loading observer is registered before either request is issued.
        vm.addLoadingObserver(this, supportFragmentManager)
        // Both loads run on every onCreate, including after recreation, before any UI is composed.
        // Their results reach the cards only through the LiveData observed there.
        vm.getClientDistributed(true)
        vm.getClientTrend(false)
        setContent {
            // Supplies window insets to InsetsContent without consuming them and with inset
            // animations turned off.
            ProvideWindowInsets(false, false) {
                InsetsContent(this)
            }
        }
    }

    @Composable
    fun buildCustomerSpread() {
        val flowResult = vm.clientMarkData.observeAsState()
        val clientCount = vm.clientCount.observeAsState()
        // The filter starts at 0 and survives recomposition, but resets when this card leaves
        // composition. It is passed as a MutableState so CustomerSpreadContent can both read and
        // change it.
        val filterType = remember { mutableStateOf(0) }
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(5.dp, spotColor = color_0A1F236E, ambientColor = color_0A1F236E),
            shape = RoundedCornerShape(5.dp),
            backgroundColor = colorResource(id = R.color.white),
            elevation = 0.dp
        ) {
            CustomerSpreadContent(clientCount, filterType, this@StatisticActivity, flowResult)
        }
    }

    @Composable
    fun buildAcquisition() {
        // This local range starts at seven days and only the chart updater receives it. The title
        // labels read and write vm.trendTimeType instead.
        val timeType = remember {
            mutableStateOf(EnumUtils.RankTimeType.TIME_SEVEN_DAY)
        }
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(5.dp, spotColor = color_0A1F236E, ambientColor = color_0A1F236E),
            shape = RoundedCornerShape(5.dp),
            backgroundColor = colorResource(id = R.color.white),
            elevation = 0.dp
        ) {
            Column(Modifier.padding(top = 15.5.dp)) {
                TrendTitle()
                Spacer(Modifier.height(15.dp))
                Divider(
                    modifier = Modifier
                        .padding(horizontal = 15.dp)
                        .fillMaxWidth(),
                    color = color_EEEEEE,
                    thickness = 0.5.dp
                )
                Spacer(modifier = Modifier.height(9.5.dp))
                // There are three outcomes. A null data field, including the case where no
                // response has arrived yet, shows the retry view. An empty list shows the empty
                // view. Anything else draws the chart.
                val trendState = vm.trendData.observeAsState()
                val data = trendState.value?.data
                if (data == null) {
                    Box(
                        modifier = Modifier
                            .height(240.dp)
                            .fillMaxWidth()
                    ) {
                        ChartErrorView {
                            // Retry registers the loading observer again and then reloads only the
                            // trend. The distribution data is left as it is.
                            vm.addLoadingObserver(this@StatisticActivity, supportFragmentManager)
                            vm.getClientTrend(true)
                        }
                    }
                } else {
                    if (data.isEmpty()) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(240.dp)
                        ) {
                            ChartEmptyView()
                        }
                    } else {
                        Box {
                            // The factory builds the chart view once. The updater is handed the
                            // state holders rather than their values, so it reads the current
                            // trend and range whenever the update block runs.
                            AndroidView(
                                factory = AcquisitionChartFactory,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(240.dp),
                                update = AcquisitionChartUpdater(trendState, timeType, this@StatisticActivity)
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun TrendTitle() {
        // mapOf keeps insertion order, so the labels render as 7 days, 30 days and 6 months from
        // left to right.
        val type = mapOf(
            EnumUtils.RankTimeType.TIME_SEVEN_DAY to "近7日",
            EnumUtils.RankTimeType.TIME_MONTH to "近30日",
            EnumUtils.RankTimeType.TIME_SIX_MONTH to "近6月"
        )
        val state = vm.trendTimeType.observeAsState()
        Row(
            Modifier.padding(end = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                Modifier
                    .size(width = 7.dp, height = 10.dp)
                    .background(color_134AED)
            )
            Spacer(Modifier.width(8.dp))
            Text(text = "获客统计", fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Box(Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    type.forEach {
                        // A label is highlighted only when its key equals the observed range.
                        // While trendTimeType holds null, no label is highlighted.
                        SelectedText(text = it.value, isSelected = it.key == state.value) {
                            // The selected range is written to the view model before the reload,
                            // so the request and the highlighted label both read the new value;
                            // TrendTitleNoOp is passed as the callback only on this user-driven
                            // reload.
                            vm.trendTimeType.value = it.key
                            vm.getClientTrend(true, TrendTitleNoOp)
                            // The click is logged after the reload is requested. The event carries
                            // the page event name, this activity's class name, the composable name
                            // and the action.
                            StatisticsApi.getInstance().postClickEvent(
                                Events.ClientAnalysisPage.toString(),
                                this@StatisticActivity.javaClass.simpleName,
                                "TrendTitle",
                                "selectTime"
                            )
                        }
                        // Separators go after every label except the six-month one, so three
                        // labels get two separators. With a width of 1 dp and a thickness of 10
                        // dp, each separator draws as a short vertical bar.
                        if (it.key != EnumUtils.RankTimeType.TIME_SIX_MONTH) {
                            Divider(
                                modifier = Modifier
                                    .padding(horizontal = 5.dp)
                                    .width(1.dp),
                                color = color_EEEEEE,
                                thickness = 10.dp
                            )
                        }
                    }
                }
            }
        }
    }

    companion object {
        fun start(context: Context) {
            // Starts the screen with no extras, since all of its data is fetched by the view model
            // in onCreate.
            context.startActivity(Intent(context, StatisticActivity::class.java))
        }
    }
}
