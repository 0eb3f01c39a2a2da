/*
 * Renders a full-width white card on the statistics screen that shows the deposit count from the
 * shared performance data. Tapping the amount opens the deposit list through the fragment's
 * launchList launcher, with the current period and the fragment's filter scope. Tapping the tip
 * shows an explanatory dialog on the fragment's child fragment manager. Both click handlers call
 * requireContext or childFragmentManager, so the fragment must still be attached when they fire.
 */
package com.sohu.focus.customerfollowup.statistics.management

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.sohu.focus.customerfollowup.statistics.deposit.DepositListActivity
import com.sohu.focus.customerfollowup.statistics.view.model.PerformanceAllData

/**
 * Holds the State objects rather than their values, so each recomposition and each click reads the
 * latest data and period.
 */
class DepositCardItem(  private val fragment: StatisticsFragment,
                        private val allData: State<PerformanceAllData?>,
                        private val timeCycle: MutableState<String>,){
    /**
     * Defined as an extension on LazyItemScope, so a lazy list item block can emit the card by
     * calling the instance like a function.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(5.dp),
            backgroundColor = Color.White,
            elevation = 0.dp,
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // While allData is null, the card shows 0 and 0 is passed to the list. The literal
                // 1 goes unchanged to DepositListActivity.start, and SubscriptionLaunchAction
                // passes the same 1 to its list. The tip dialog gets one title and one matching
                // text.
                fragment.StatisticGroup(
                    title = "认筹",
                    amount = allData.value?.deposit ?: 0,
                    onAmountClick = {
                        fragment.launchList.launch(
                            DepositListActivity.start(
                                fragment.requireContext(),
                                1,
                                timeCycle.value,
                                allData.value?.deposit ?: 0,
                                fragment.filterVM.scopeKey,
                                fragment.filterVM.scopeIds,
                                fragment.filterVM.scopeSelectedNames,
                            )
                        )
                    },
                    onTipClick = {
                        TipDialog(
                            titleList = listOf(
                                "认筹数量",
                            ),
                            tipList = listOf(
                                "认筹时间在统计周期内的有效认筹次数",
                            )
                        ).show(fragment.childFragmentManager, null)
                    },
                )


            }
        }
    }
}
