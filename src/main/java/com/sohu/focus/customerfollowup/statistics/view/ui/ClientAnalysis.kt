/*
 * Lays out the client analysis page as a column of white cards with 10dp spacers between them: a
 * filter header with the filtered client count, two follow-up pies, a distribution pie switched by
 * chips, and a conversion funnel. Every figure comes from a LiveData property of vm read through
 * observeAsState, so each card recomposes on its own when its value changes. Nothing here starts a
 * load except the chip and filter clicks and the retry lambdas handed to StatisticPie and
 * ChartErrorView. StatisticsCard and CardTitle are also used by the house-source pages in this
 * package.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import com.sohu.focus.customerfollowup.statistics.view.ClientAnalysisVM
import com.sohu.focus.customerfollowup.statistics.view.filter.ClientAnalysisFilterDialog
import com.sohu.focus.customerfollowup.statistics.view.model.ClientFunnel
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5

/** The distributions the 客户分布 card can show, in the order of its chips. */
private val distributeTypes = listOf(
    EnumUtils.ClientDistribute.MARK,
    EnumUtils.ClientDistribute.INTENT,
    EnumUtils.ClientDistribute.SOURCE,
    EnumUtils.ClientDistribute.STATUS,
)

/**
 * 客户分析: the clients matching the filter (by consultant, source, mark and period), how they
 * were followed, how often, how they are distributed, and how they convert step by step.
 */
@Composable
fun ClientAnalysis(fragmentManager: FragmentManager, vm: ClientAnalysisVM) {
    val filteredCount = vm.filteredCount.observeAsState()
    // These three filter states live only in this composition and are handed to FilterApplyAction
    // together with vm. The header reads filterCount for its label and hasFilter for its colour,
    // so a count above zero and the blue colour come from two separate states.
    val filterShow = remember { mutableStateOf(false) }
    val hasFilter = remember { mutableStateOf(false) }
    val filterCount = remember { mutableStateOf(0) }
    val distributedType = vm.distributedType.observeAsState()
    Column(Modifier.fillMaxWidth()) {
        StatisticsCard {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text("客户分析", color = color_222222, fontSize = 16.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                Text(
                    if (filterCount.value > 0) "筛选(${filterCount.value})" else "筛选",
                    color = if (hasFilter.value) color_134AED else color_666666,
                    fontSize = 13.sp,
                    modifier = Modifier.onClick {
                        // The flag is set before the dialog is created, and the last lambda passed
                        // to the dialog sets it back to false.
                        filterShow.value = true
                        // Null values are dropped from filterMap first, so the cast to a map of
                        // non-null values holds for every remaining entry. A null filterMap stays
                        // null.
                        @Suppress("UNCHECKED_CAST")
                        ClientAnalysisFilterDialog(
                            vm,
                            vm.filterMap?.filterValues { it != null } as Map<String, Any>?,
                            FilterApplyAction(filterShow, hasFilter, filterCount, vm),
                            { filterShow.value = false }
                        ).show(fragmentManager, null)
                    }
                )
            }
            Spacer(Modifier.height(10.dp))
            // Shows 0 while vm.filteredCount has no value.
            Text("筛选客户：${filteredCount.value ?: 0}人", color = color_666666, fontSize = 13.sp)
        }
        Spacer(Modifier.height(10.dp))
        StatisticsCard {
            CardTitle("客户跟进")
            // The retry lambda reloads this pie with getFollowClient(true), and each pie below
            // follows the same pattern.
            StatisticPie(vm.followClientChart.observeAsState()) { vm.getFollowClient(true) }
        }
        Spacer(Modifier.height(10.dp))
        StatisticsCard {
            CardTitle("跟进次数")
            StatisticPie(vm.followTimesChart.observeAsState()) { vm.getFollowTimes(true) }
        }
        Spacer(Modifier.height(10.dp))
        StatisticsCard {
            CardTitle("客户分布")
            Row(horizontalArrangement = Arrangement.spacedBy(5.dp)) {
                // A chip is highlighted by comparing it with vm.distributedType, not with local
                // state, so the highlight moves only once that LiveData holds the type passed to
                // changeDistributedType.
                distributeTypes.forEach { type ->
                    val selected = distributedType.value == type
                    Box(
                        Modifier
                            .border(0.5.dp, if (selected) color_134AED else color_E5E5E5, RoundedCornerShape(15.dp))
                            .onClick { vm.changeDistributedType(type, true) }
                            .padding(horizontal = 10.dp, vertical = 5.dp)
                    ) {
                        Text(type.text, color = if (selected) color_134AED else color_666666, fontSize = 13.sp)
                    }
                }
            }
            // One pie serves every distribution. It always observes clientMarkData, whichever chip
            // is selected, and its retry calls getClientDistributed(true).
            StatisticPie(vm.clientMarkData.observeAsState()) { vm.getClientDistributed(true) }
        }
        Spacer(Modifier.height(10.dp))
        StatisticsCard {
            CardTitle("转化漏斗")
            val funnel = vm.clientFunnelData.observeAsState().value
            // While clientFunnelData has no value, or holds null, only the error view and its
            // retry are shown.
            if (funnel == null) {
                ChartErrorView { vm.getClientFunnelData(true) }
            } else {
                // The number of rows comes from legends alone; colors and percents are looked up
                // at the same index and may be shorter, with a missing percent shown as "-".
                funnel.legends.forEachIndexed { index, legend ->
                    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                        // A colour missing from funnel.colors falls back to the shared
                        // ClientFunnel.colors, cycling by modulo. For example, if that list held 5
                        // colours, the legend at index 7 would get ClientFunnel.colors[2]. The
                        // shared list must not be empty.
                        Box(
                            Modifier
                                .size(6.dp)
                                .background(funnel.colors.getOrNull(index) ?: ClientFunnel.colors[index % ClientFunnel.colors.size], CircleShape)
                        )
                        Spacer(Modifier.width(6.dp))
                        Text(legend, color = color_666666, fontSize = 13.sp, modifier = Modifier.weight(1f))
                        Text(funnel.percents.getOrNull(index) ?: "-", color = color_222222, fontSize = 13.sp)
                    }
                }
            }
        }
    }
}

/** A white rounded card holding one part of an analysis page. */
@Composable
internal fun StatisticsCard(content: @Composable ColumnScope.() -> Unit) {
    // The background is applied before the padding, so the white rounded shape also covers the
    // 15dp inner margin. Content runs in this Column's scope, so callers can use Column-only
    // modifiers such as weight.
    Column(
        Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(5.dp))
            .padding(15.dp),
        content = content
    )
}

/**
 * Emits a title and a 10dp spacer straight into the caller's layout with no wrapper, so they stack
 * only inside a column such as a StatisticsCard.
 */
@Composable
internal fun CardTitle(title: String) {
    Text(title, color = color_222222, fontSize = 15.sp, fontWeight = FontWeight.Bold)
    Spacer(Modifier.height(10.dp))
}
