/*
 * Renders the customer-distribution card of the statistics screen in Compose: a header with the
 * total client count, a horizontal strip of four selectable tabs and a pie chart. The shared
 * selectedType state links the parts. Each tab writes its index into it and then asks the activity
 * to reload stage statistics. The tabs compare against it to show which one is selected, and a tap
 * on the pie reads it to pass along as an extra. The client count and chart data come in as
 * read-only State, so the card recomposes when the caller updates them.
 */
package com.sohu.focus.customerfollowup.work

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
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

import com.sohu.focus.customerfollowup.statistics.view.model.ClientChartData
import com.sohu.focus.customerfollowup.statistics.view.ui.StatisticPie
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_BBBBBB
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.customerfollowup.widget.theme.color_FF134AED

import java.text.NumberFormat

/**
 * selectedType is the only state this card writes, and the tabs here only write the values 0 to 3.
 * clientCount and chartData are only read.
 */
@Composable
private fun buildCustomerSpread(clientCount: State<Int?>,
                                selectedType: MutableState<Int>,
                                activity: StatisticActivity,
                                chartData: State<ClientChartData>) {
    Column(modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top) {
        // The fixed 51dp height keeps the header row the same size whatever the text, with its
        // items centred vertically.
        Row(modifier = Modifier.height(51.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier
                    .height(10.5.dp)
                    .width(7.dp)
                    .background(color = color_FF134AED))
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = "客户分布",
                    style = TextStyle(color = color_222222, fontSize = 16.sp, fontWeight = FontWeight.Bold))
            Spacer(modifier = Modifier.width(10.dp))
            // A 1dp by 10dp grey rule separates the title from the total.
            Box(modifier = Modifier
                    .height(10.dp)
                    .width(1.dp)
                    .background(color = color_BBBBBB))
            Spacer(modifier = Modifier.width(10.dp))
            // A null count shows as 0. NumberFormat.getInstance() uses the default locale, so
            // 12345 appears with grouping, for example as "12,345" in an English locale.
            Text(text = "客户总量：${
                NumberFormat.getInstance().format(clientCount.value ?: 0)
            }", style = TextStyle(color = color_666666, fontSize = 13.sp))
        }
        Divider(modifier = Modifier
                .height(0.5.dp)
                .padding(horizontal = 15.dp),
                color = color_EEEEEE)
        Spacer(modifier = Modifier.height(15.dp))
        // All four tabs sit in a single lazy item, so they are composed together rather than as
        // one item per tab.
        LazyRow(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp),
                content = {
                    item {
                        // The count argument equals the index that the tab writes to selectedType,
                        // 0 through 3. isSelected is true only for the tab whose index matches the
                        // current value.
                        Spread(label = "客户注册数",
                                count = 0,
                                textColor = color_222222,
                                isSelected = selectedType.value == 0,
                                clickAction = {
                                    selectedType.value = 0
                                    activity.getClientStageStatistic()
                                })
                        Spread(label = "意向客户",
                                count = 1,
                                textColor = color_222222,
                                isSelected = selectedType.value == 1,
                                clickAction = {
                                    selectedType.value = 1
                                    activity.getClientStageStatistic()
                                })
                        Spread(label = "认购客户",
                                count = 2,
                                textColor = color_222222,
                                isSelected = selectedType.value == 2,
                                clickAction = {
                                    selectedType.value = 2
                                    activity.getClientStageStatistic()
                                })
                        Spread(label = "已配住房客户",
                                count = 3,
                                textColor = color_222222,
                                isSelected = selectedType.value == 3,
                                clickAction = {
                                    selectedType.value = 3
                                    activity.getClientStageStatistic()
                                })
                    }
                })

        Spacer(modifier = Modifier.height(6.dp))
        // The fixed 160dp height bounds the pie area no matter how much data chartData holds.
        Box(modifier = Modifier
                .padding(horizontal = 15.dp)
                .height(160.dp), contentAlignment = Alignment.TopStart) {
            // Tapping the pie opens CustomerQueryResultActivity with the selected tab's index as
            // clientType.
            StatisticPie(chartData) {
                // selectedType.value is read when the pie is tapped, not when the card is
                // composed, so the extra carries the tab that is selected at tap time.
                Intent(activity, CustomerQueryResultActivity::class.java).apply {
                    putExtra("clientType", selectedType.value)
                    activity.startActivity(this)
                }
            }
        }
        Spacer(modifier = Modifier.height(14.dp))
    }
}
