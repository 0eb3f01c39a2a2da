/*
 * Renders one lazy-list item: a white, flat card with rounded corners showing the follow-up count
 * from the shared performance state. Tapping the group opens the client list for the current time
 * cycle and filter scope through the fragment's launcher. The tip action explains the figure in a
 * dialog. Both actions read fragment and state values only when they run.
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
 * Like the call card, an instance is itself the item content lambda, with the LazyItemScope
 * receiver passed to invoke.
 */
internal class FollowCardItem(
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
                // The displayed count is the follow value of the current data, or 0 while the data
                // is null.
                fragment.StatisticGroup(
                    "跟进",
                    allData.value?.follow ?: 0,
                    {
                        // These values are read when the click happens, not when the card was
                        // composed. The list screen therefore gets the current time cycle and the
                        // latest follow count (0 if there is no data yet). It also gets the filter
                        // view model's scope key, ids and selected names.
                        fragment.launchList.launch(
                            ClientListActivity.start(
                                fragment.requireContext(),
                                4,
                                timeCycle.value,
                                allData.value?.follow ?: 0,
                                fragment.filterVM.scopeKey,
                                fragment.filterVM.scopeIds,
                                fragment.filterVM.scopeSelectedNames
                            )
                        )
                    },
                    {
                        // Shows a dialog with one title entry and one explanation entry, attached
                        // to the fragment's child fragment manager with no tag.
                        TipDialog(
                            listOf("跟进客户数量"),
                            listOf("统计周期内，被跟进过的客户数量")
                        ).show(fragment.childFragmentManager, null)
                    })
            }
        }
    }

}
