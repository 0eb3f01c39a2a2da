/*
 * Adds the statistics dashboard's cards to a LazyColumn as separate items, with spacer items
 * between them. Every card reads the same State<PerformanceAllData?>, and any missing figure shows
 * as 0 while the data is null. Taps open list screens through fragment.launchList, passing the
 * current timeCycle and the scope held in fragment.filterVM, so an opened list covers the same
 * period and scope as its card. timeSelectedLabel decides how the visit card is split. The click
 * lambdas read timeCycle.value when tapped, not when the card was drawn.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.google.accompanist.insets.LocalWindowInsets
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.contract.BaseContractListActivity
import com.sohu.focus.customerfollowup.contract.SignContractListActivity
import com.sohu.focus.customerfollowup.statistics.deposit.DepositListActivity
import com.sohu.focus.customerfollowup.statistics.view.model.PerformanceAllData
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.customerfollowup.widget.theme.color_666666

/**
 * The cards of the statistics dashboard for the chosen period and scope: 获客 (with 跟进 and 来电),
 * 来访, 去电, 认筹, 认购 and 签约. Tapping a figure opens the records behind it; the question marks
 * explain how it is counted.
 */
internal fun LazyListScope.lazyColumnContent(
    allData: State<PerformanceAllData?>,
    fragment: StatisticsFragment,
    timeCycle: MutableState<String>,
    timeSelectedLabel: MutableState<Int>,
) {
    // data is read inside the card's content, so the card recomposes when allData changes.
    item {
        DashboardCard {
            val data = allData.value
            fragment.StatisticGroup("获客", data?.increaseVo?.increase ?: 0, IncreaseClick(fragment, allData, timeCycle), TipDialogClick(fragment))
            Spacer(Modifier.height(15.dp))
            Row {
                // Follow-ups open the client list with jumpType 4 and incoming calls with jumpType
                // 14, each passing the total shown on the card.
                fragment.FollowUp(true, data?.follow ?: 0) { clientList(fragment, 4, timeCycle.value, data?.follow ?: 0) }
                Spacer(Modifier.width(10.dp))
                fragment.IncomingCall(true, data?.callVo?.totalCallFrom ?: 0) {
                    clientList(fragment, 14, timeCycle.value, data?.callVo?.totalCallFrom ?: 0)
                }
            }
        }
    }
    item { Spacer(Modifier.height(10.dp)) }
    item {
        DashboardCard {
            val visit = allData.value?.visitVo
            fragment.StatisticGroup("来访", visit?.visit ?: 0, MainContentVisitCountAction(fragment, allData, timeCycle), MainContentTipAction(fragment, timeSelectedLabel))
            Spacer(Modifier.height(15.dp))
            // For all time (累计) there is no earlier visit to tell new visitors from old ones.
            if (timeSelectedLabel.value == 4) {
                // All-time visitors are therefore split into single (singleTotalVisit) and repeat
                // (moreTotalVisit) visitors, not into new and old.
                Row {
                    with(fragment) {
                        IsSingleVisitor(true, visit?.singleTotalVisit ?: 0, MainContentSingleTotalVisitAction(fragment, allData, timeCycle))
                        Spacer(Modifier.width(10.dp))
                        IsSingleVisitor(false, visit?.moreTotalVisit ?: 0, MainContentMoreTotalVisitAction(fragment, allData, timeCycle))
                    }
                }
            } else {
                // For other periods, each row's total is its single plus repeat visits. For
                // example, newSingleVisit 3 and newMoreVisit 2 give the new row 5, with parts 3
                // and 2.
                fragment.Visitor(
                    true,
                    (visit?.newSingleVisit ?: 0) + (visit?.newMoreVisit ?: 0),
                    visit?.newSingleVisit ?: 0,
                    visit?.newMoreVisit ?: 0,
                    MainContentNewVisitAction(fragment, allData, timeCycle),
                    MainContentSingleVisitAction(fragment, allData, timeCycle)
                )
                Spacer(Modifier.height(10.dp))
                fragment.Visitor(
                    false,
                    (visit?.oldSingleVisit ?: 0) + (visit?.oldMoreVisit ?: 0),
                    visit?.oldSingleVisit ?: 0,
                    visit?.oldMoreVisit ?: 0,
                    MainContentOldVisitAction(fragment, allData, timeCycle),
                    MainContentMoreVisitAction(fragment, allData, timeCycle)
                )
            }
        }
    }
    item { Spacer(Modifier.height(10.dp)) }
    item {
        DashboardCard {
            // 去电 uses callVo.callTo, while 来电 in the first card uses callVo.totalCallFrom.
            fragment.StatisticGroup("去电", allData.value?.callVo?.callTo ?: 0, CallToListLauncher(fragment, allData, timeCycle), OutgoingCallTipDialog(fragment))
        }
    }
    item { Spacer(Modifier.height(10.dp)) }
    item {
        DashboardCard {
            val deposit = allData.value?.deposit ?: 0
            // 认筹 opens DepositListActivity directly, with type 1 and the count shown on the card.
            fragment.StatisticGroup("认筹", deposit, {
                fragment.launchList.launch(
                    DepositListActivity.start(
                        fragment.requireContext(), 1, timeCycle.value, deposit,
                        fragment.filterVM.scopeKey, fragment.filterVM.scopeIds, fragment.filterVM.scopeSelectedNames
                    )
                )
            }) {
                // TipDialog takes parallel lists of titles and explanations; here there is one
                // pair.
                TipDialog(listOf("认筹数量"), listOf("认筹时间在统计周期内的有效认筹次数")).show(fragment.childFragmentManager, null)
            }
        }
    }
    item { Spacer(Modifier.height(10.dp)) }
    item {
        DashboardCard {
            val subRecord = allData.value?.subRecordVo
            // The amount priceRe arrives as a string, falls back to "0", and is reformatted by
            // StringUtils.formatTransform. Area and suite count appear in the line below.
            fragment.StatisticGroup(
                "认购",
                StringUtils.formatTransform(subRecord?.priceRe ?: "0"),
                SubscriptionLaunchAction(fragment, allData, timeCycle),
                SubscriptionTipAction(fragment)
            )
            Spacer(Modifier.height(5.dp))
            Text(
                "建面(㎡)：${subRecord?.areaRe ?: "0"}｜套数(套)：${subRecord?.suite ?: 0}",
                color = color_666666,
                fontSize = 13.sp
            )
        }
    }
    item { Spacer(Modifier.height(10.dp)) }
    item { fragment.AgencyContent(timeCycle.value) }
    // The last item is padding as tall as the navigation bar insets, so the final card can scroll
    // clear of the system bar.
    item { Spacer(Modifier.padding(rememberInsetsPaddingValues(LocalWindowInsets.current.navigationBars))) }
}

@Composable
private fun DashboardCard(content: @Composable () -> Unit) {
    // Every card shares this frame: full width, white, flat, 5dp corners, with its content stacked
    // in a column padded by 15dp.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(5.dp),
        backgroundColor = Color.White,
        elevation = 0.dp
    ) {
        Column(Modifier.padding(15.dp)) { content() }
    }
}

/** Opens the clients behind a figure (jumpType, see ManagementAnalysisVM's list). */
private fun clientList(fragment: StatisticsFragment, jumpType: Int, timeCycle: String, total: Int) {
    // The scope key, ids and names are read from filterVM at tap time, and the intent goes out
    // through fragment.launchList like the other lists opened here.
    fragment.launchList.launch(
        ClientListActivity.start(
            fragment.requireContext(), jumpType, timeCycle, total,
            fragment.filterVM.scopeKey, fragment.filterVM.scopeIds, fragment.filterVM.scopeSelectedNames
        )
    )
}

/**
 * Builds the tip action for the agency card and runs it at once.
 */
internal fun agencyContentTip(fragment: StatisticsFragment) = AgencyTipAction(fragment)()

/** The draft contracts (草签) of the period. */
internal fun agencyContentOnDraftClick(fragment: StatisticsFragment, timeCycle: String, state: State<PerformanceAllData?>) =
    AgencyListAction(fragment, timeCycle, state)()

/** The online-signed contracts (网签) of the period. */
internal fun agencyContentOnSignClick(fragment: StatisticsFragment, timeCycle: String, state: State<PerformanceAllData?>) {
    // Suite and area are passed as strings with "0" as their fallback, and the amount is passed
    // already formatted. Type 1 and SignContractListActivity choose the list shown.
    val sign = state.value?.signVo
    fragment.launchList.launch(
        BaseContractListActivity.newIntent(
            fragment.requireContext(),
            1,
            timeCycle,
            StringUtils.formatTransform(sign?.priceRe ?: "0"),
            sign?.suite ?: "0",
            sign?.areaRe ?: "0",
            fragment.filterVM.scopeKey,
            fragment.filterVM.scopeIds,
            fragment.filterVM.scopeSelectedNames,
            SignContractListActivity::class.java
        )
    )
}
