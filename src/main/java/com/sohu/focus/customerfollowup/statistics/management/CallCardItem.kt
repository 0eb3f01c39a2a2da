/*
 * Renders one lazy-list item: a white, flat card with rounded corners holding a single call
 * statistic group. Its count comes from the shared performance state, and the fragment builds its
 * click and tip behaviour.
 */
package com.sohu.focus.customerfollowup.statistics.management

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sohu.focus.customerfollowup.statistics.view.model.PerformanceAllData

/**
 * Implements the composable function type with a LazyItemScope receiver, so an instance can be
 * passed directly as item content. The receiver arrives as the invoke parameter.
 */
internal class CallCardItem(
    private val allData: State<PerformanceAllData?>,
    private val fragment: StatisticsFragment,
    private val timeCycle: MutableState<String>,
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(5.dp),
            elevation = 0.dp,
            backgroundColor = Color.White
        ) {
            Column(modifier = Modifier.padding(horizontal = 15.dp, vertical = 20.dp)) {
                // Reading allData.value here ties this card to the state, so it recomposes when
                // new data arrives. A null result or null callVo shows 0. The fragment gets the
                // same state and time cycle holders to build the click and tip handlers.
                fragment.StatisticGroup(
                    "去电",
                    allData.value?.callVo?.callTo ?: 0,
                    fragment.CallStatisticClick(allData, timeCycle),
                    fragment.CallStatisticTip()
                )
            }
        }
    }

}
