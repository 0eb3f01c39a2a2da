/*
 * Builds the items of a lazy list of team names taken from the broker UI state's teamMap. It
 * renders one 40dp row per map entry. The row whose key equals selectLabel gets a white background
 * and blue text, and every other row is transparent with grey text. Each row's click is handled by
 * SelectTeamClick, which receives the team key together with the shared selection state. A
 * fixed-height empty item always closes the list.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.client.assign.CancelAssignVM
import com.sohu.focus.customerfollowup.client.assign.model.ChildTeamTree
import com.sohu.focus.customerfollowup.widget.onFastClick
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_666666

import kotlin.jvm.internal.Ref

private class TeamListContent(
    private val brokerState: State<CancelAssignVM.BrokerUiState?>,
    private val selectLabel: MutableState<String>,
    private val selectTeam: Ref.ObjectRef<MutableState<List<ChildTeamTree>?>>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // If the state, or its teamMap, is null, no team rows are emitted and only the trailing
        // spacer remains. Rows follow the map's iteration order.
        brokerState.value?.teamMap?.forEach {
            lazyListScope.item {
                Box(
                    modifier = Modifier
                        .height(40.dp)
                        .fillMaxWidth()
                        .background(if (selectLabel.value == it.key) Color.White else Color.Transparent)
                        .padding(horizontal = 12.5.dp)
                        .onFastClick(onClick = SelectTeamClick(it.key, selectTeam, brokerState, selectLabel)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = it.key,
                        color = if (selectLabel.value == it.key) color_134AED else color_666666,
                        fontSize = 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
        // This 113dp blank item is appended even when there are no team rows, leaving empty space
        // after the last entry.
        lazyListScope.item {
            Box(
                modifier = Modifier
                    .height(113.dp)
                    .fillMaxWidth()
            )
        }
    }
}
