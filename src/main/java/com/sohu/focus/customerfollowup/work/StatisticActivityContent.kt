/*
 * Compose content of the statistics page. InsetsContent pads the page for the system bars and
 * keeps the title bar fixed. Below it, a scrolling column calls the activity's two card builders.
 * CustomerSpreadContent receives its data as State holders owned by the activity. It reads the
 * client count in its own header, passes the selection state on to the chip row, and passes the
 * chart state and a click handler on to the pie. Reading these holders inside composition
 * recomposes the card whenever the activity updates them.
 */
package com.sohu.focus.customerfollowup.work

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.sohu.focus.customerfollowup.statistics.view.model.ClientChartData
import com.sohu.focus.customerfollowup.statistics.view.ui.StatisticPie
import com.sohu.focus.customerfollowup.widget.TitleBar
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.color_F5F7FA
import java.text.NumberFormat

/**
 * The page of StatisticActivity under the system bars: its title bar, then the client distribution
 * and acquisition cards scrolling below it.
 */
@Composable
internal fun InsetsContent(activity: StatisticActivity) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color_F5F7FA)
            .padding(rememberInsetsPaddingValues(LocalWindowInsets.current.systemBars))
    ) {
        TitleBar(title = "客户分析")
        // Only this inner column scrolls, so the title bar stays in place above it.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(10.dp)
        ) {
            // The spread card comes first, then a 10dp gap, then the acquisition card.
            activity.buildCustomerSpread()
            Spacer(modifier = Modifier.height(10.dp))
            activity.buildAcquisition()
        }
    }
}

/**
 * The client distribution card: a header with the total, the distribution type chips
 * (CustomerSpreadRowContent), and the pie of the chosen type, reloaded by a tap when it failed.
 */
@Composable
internal fun CustomerSpreadContent(
    clientCount: State<Int?>,
    selectedType: MutableState<Int>,
    activity: StatisticActivity,
    chartData: State<ClientChartData?>
) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
        Row(
            modifier = Modifier.height(51.dp).padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A short coloured bar drawn before the section title.
            Box(modifier = Modifier.height(10.5.dp).width(7.dp).background(color = color_134AED))
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = "客户分布", style = TextStyle(color = color_222222, fontSize = 16.sp, fontWeight = FontWeight.Bold))
            Spacer(modifier = Modifier.width(10.dp))
            Box(modifier = Modifier.height(10.dp).width(1.dp).background(color = color_BBBBBB))
            Spacer(modifier = Modifier.width(10.dp))
            // NumberFormat uses the default locale's digit grouping, so 12345 shows as 12,345
            // where commas group digits; a null count shows 0.
            Text(
                text = "客户总量：${NumberFormat.getInstance().format(clientCount.value ?: 0)}",
                style = TextStyle(color = color_666666, fontSize = 13.sp)
            )
        }
        Divider(modifier = Modifier.padding(horizontal = 15.dp), color = color_EEEEEE, thickness = 0.5.dp)
        Spacer(modifier = Modifier.height(15.dp))
        // The chip row is built from the MutableState itself rather than its current value.
        LazyRow(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp),
            content = CustomerSpreadRowContent(selectedType, activity)
        )
        Box(modifier = Modifier.padding(horizontal = 15.dp), contentAlignment = Alignment.TopStart) {
            // The chart data goes in as State, so the pie reads the current value itself.
            StatisticPie(chartData, ClientDistributedClick(activity))
        }
        Spacer(modifier = Modifier.height(14.dp))
    }
}
