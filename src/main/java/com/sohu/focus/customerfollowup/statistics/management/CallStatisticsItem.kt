/*
 * Renders a white rounded card of call counts from the shared performance data: a headline total,
 * a divider, then a row with the new-caller and old-caller counts. Each count is read from allData
 * while composing and falls back to 0 when the data, its callVo or the field is null, so the card
 * still renders before data arrives. Taps go through the fragment's launchList to open
 * ClientListActivity. They pass the current timeCycle value and the filter view model's scope, so
 * the opened list uses the same period and scope as the card.
 */
package com.sohu.focus.customerfollowup.statistics.management

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sohu.focus.customerfollowup.statistics.view.model.PerformanceAllData
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.kernel.utils.px2dp

/**
 * Holds State objects rather than copies of their values, so clicks read the time cycle and data
 * as they are when tapped.
 */
class CallStatisticsItem(
    private val allData : State<PerformanceAllData?>,
    private val fragment: StatisticsFragment,
    private val timeCycle: MutableState<String>
) {
    @Composable
    fun invoke(scope: LazyItemScope) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(5.dp),
            backgroundColor = Color.White,
            elevation = 0.dp
        ) {
            Column(
                modifier = Modifier.padding(15.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The headline shows the total incoming count; its launcher and tip dialog are
                // rebuilt on every recomposition around the same shared state objects.
                fragment.StatisticGroup(
                    text = "来电",
                    number = allData.value?.callVo?.totalCallFrom ?: 0,
                    launch = StatisticGroupLauncher(fragment, allData, timeCycle),
                    tip =  StatisticGroupTipDialog(fragment)
                )
                Spacer(modifier = Modifier.height(15.dp))
                Divider(
                    modifier = Modifier.fillMaxWidth(),
                    color = color_EEEEEE,
                    thickness = 1.px2dp.dp,
                )
                Spacer(modifier = Modifier.height(15.dp))
                // The two counts sit side by side with a fixed 10dp gap between them.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The flag set to true selects the new-caller presentation; its tap is
                    // delegated to NewCallLauncher with the same state.
                    fragment.IncomingCall(
                        isIncomingCall = true,
                        number = allData.value?.callVo?.newCallFrom ?: 0,
                        onClick = NewCallLauncher(fragment, allData, timeCycle)
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    // The old-caller tap is written inline; it passes list code 16, the current
                    // cycle and oldCallFrom re-read at tap time, or 0 when absent.
                    fragment.IncomingCall(
                        isIncomingCall = false,
                        number = allData.value?.callVo?.oldCallFrom ?: 0,
                        onClick = {
                            fragment.launchList.launch(
                                ClientListActivity.start(
                                    fragment.requireContext(),
                                    16,
                                    timeCycle.value,
                                    allData.value?.callVo?.oldCallFrom ?: 0,
                                    fragment.filterVM.getScopeKey(),
                                    fragment.filterVM.getScopeIds(),
                                    fragment.filterVM.getScopeSelectedNames(),
                                )
                            )
                        }
                    )
                }
            }
        }
    }

}
