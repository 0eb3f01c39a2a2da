/*
 * Draws the realtime board card: a row of period chips, then three rows of figures for new
 * clients, visits and deals. The chip highlight and every figure come from LiveData properties of
 * vm read through observeAsState. The composable starts no load itself, and each chip click is
 * handed whole to RealtimeTimeTypeClick, so what is shown changes only when those LiveData values
 * change.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import com.sohu.focus.customerfollowup.statistics.view.ClientAnalysisVM
import com.sohu.focus.customerfollowup.utils.EnumUtils
import com.sohu.focus.customerfollowup.utils.StringUtils
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import com.sohu.focus.customerfollowup.widget.theme.color_E5E5E5

/** The periods the realtime board can show, in the order of its tabs. */
private val realtimeTimeTypes = listOf(
    EnumUtils.RankTimeType.TIME_TODAY,
    EnumUtils.RankTimeType.TIME_SEVEN_DAY,
    EnumUtils.RankTimeType.TIME_MONTH,
    EnumUtils.RankTimeType.TIME_TOTAL,
    EnumUtils.RankTimeType.TIME_CUSTOM,
)

/**
 * 实时数据: the project's new clients (followed or not), visits (new clients, first and repeated
 * visits of earlier clients) and deals of the chosen period. 自定义 opens a date range dialog.
 */
@Composable
fun RealtimeKanban(fragmentManager: FragmentManager, vm: ClientAnalysisVM) {
    // Chips are highlighted by comparing against vm.realtimeTimeType, so no chip is highlighted
    // while it has no value, and a clicked chip lights up only once that LiveData holds its type.
    val timeType = vm.realtimeTimeType.observeAsState()
    val newClient = vm.newClient.observeAsState()
    val visitClient = vm.visitClient.observeAsState()
    val otherClient = vm.otherClient.observeAsState()
    // Builds its own card rather than using StatisticsCard, with the same white rounded background
    // and 15dp padding but a 16sp title and a 12dp gap.
    Column(
        Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(5.dp))
            .padding(15.dp)
    ) {
        Text("实时数据", color = color_222222, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(12.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(5.dp)) {
            realtimeTimeTypes.forEach { type ->
                val selected = timeType.value == type
                Box(
                    Modifier
                        .border(0.5.dp, if (selected) color_134AED else color_E5E5E5, RoundedCornerShape(15.dp))
                        .onClick(RealtimeTimeTypeClick(type, vm, fragmentManager))
                        .padding(horizontal = 10.dp, vertical = 5.dp)
                ) {
                    Text(EnumUtils.getTimeName(type), color = if (selected) color_134AED else color_666666, fontSize = 13.sp)
                }
            }
        }
        Spacer(Modifier.height(15.dp))
        // Base counts pass no percent, while the split figures pass one that is shown only when it
        // is non-empty.
        Row {
            KanbanFigure("新增客户", newClient.value?.newClient)
            KanbanFigure("已跟进", newClient.value?.followClient, newClient.value?.followClientPercent)
            KanbanFigure("未跟进", newClient.value?.notFollowClient, newClient.value?.notFollowClientPercent)
        }
        Spacer(Modifier.height(15.dp))
        // This row holds four figures, so each takes a quarter of the width, while the other rows
        // give each figure a third.
        Row {
            KanbanFigure("到访客户", visitClient.value?.visit)
            KanbanFigure("新客到访", visitClient.value?.newVisit, visitClient.value?.newVisitPercent)
            KanbanFigure("老客首访", visitClient.value?.oldFirstVisit, visitClient.value?.oldFirstVisitPercent)
            KanbanFigure("老客复访", visitClient.value?.oldMoreVisit, visitClient.value?.oldMoreVisitPercent)
        }
        Spacer(Modifier.height(15.dp))
        Row {
            KanbanFigure("认购", otherClient.value?.subscribed)
            KanbanFigure("草签", otherClient.value?.initial)
            KanbanFigure("网签", otherClient.value?.sign)
        }
    }
}

/** One figure of the board; a figure that failed to load shows "-". */
@Composable
private fun RowScope.KanbanFigure(label: String, value: Int?, percent: String? = null) {
    Column(Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
        Text(label, color = color_999999, fontSize = 12.sp)
        Spacer(Modifier.height(5.dp))
        // Null covers both a LiveData with no value yet and a field missing from it, and only
        // non-null counts pass through StringUtils.formatTosepara.
        Text(
            value?.let { StringUtils.formatTosepara(it) } ?: "-",
            color = color_222222,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        // The percent is drawn as a third line only when present, so figures in one row can differ
        // in height.
        if (!percent.isNullOrEmpty()) {
            Text(percent, color = color_999999, fontSize = 11.sp)
        }
    }
}
