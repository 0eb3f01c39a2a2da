/*
 * Draws a 74dp white bar with a select-all toggle and a confirm button, both working on selection
 * state shared with their callers. Selections live in stateListMap, one broker list per string
 * key. The toggle icon is derived from that map and teamMap, and taps go to
 * SelectAllBrokersAction. The confirm button passes the map, the search text, the request id and
 * the coroutine scope to BatchAssignClickHandler. canClick is one mutable flag handed to both
 * actions. Nothing renders until teamMap holds a value.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.assign.CancelAssignVM
import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.widget.DrawableImage
import com.sohu.focus.customerfollowup.widget.FillWidthButton
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.kernel.utils.ScreenUtil

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

/**
 * All state is held by reference, so each composition reads the current values, not ones fixed
 * when the object was built.
 */
internal class SelectBrokerBoxContent(
    private val teamMap: State<CancelAssignVM.BrokerUiState?>,
    private val showSearchResult: MutableState<Boolean>,
    private val canClick: Ref.BooleanRef,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>,
    private val activity: FragmentActivity,
    private val viewModel: ManagerTwoClientViewModel,
    private val inputText: MutableState<String>,
    private val multiAssignActivity: MultiAssignBrokerActivity,
    private val scope: CoroutineScope,
    private val requestId: State<String>,
) {
    // Called as SelectBrokerBoxContent(...)(): a class can't stand in for a composable lambda.
    @Composable
    operator fun invoke() {
        // While teamMap is null the whole bar is skipped, confirm button included.
        teamMap.value?.let {
            Box(
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxWidth()
                    .height(74.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // one physical pixel thick top divider
                Divider(
                    modifier = Modifier.align(Alignment.TopStart), color = color_EEEEEE,
                    thickness = (ScreenUtil.getPx2dp(1)).dp,
                    startIndent = 0.dp
                )
                // The 15dp side padding applies to both the toggle column and the button.
                Row(
                    modifier = Modifier.padding(horizontal = 15.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // When search results are shown, the select-all column is hidden and only the
                    // confirm button remains.
                    if (!showSearchResult.value) {
                        // Each composition builds a new SelectAllBrokersAction. It shares
                        // canClick, teamMap and stateListMap with this bar, so its changes to the
                        // map show up in the icon below.
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Top,
                            modifier = Modifier
                                .padding(start = 5.dp, end = 16.dp)
                                .onClick(
                                    onClick = SelectAllBrokersAction(canClick, teamMap, stateListMap)
                                )
                        ) {
                            // The checks run in order and the first match wins. For example, an
                            // empty team map shows the unselectable icon even if stateListMap
                            // still has entries, and isAllSelected is asked before the empty-map
                            // check.
                            val icon = when {
                                // A null team map gives null == true, which is false, so that case
                                // falls through to the later checks instead of showing the
                                // unselectable icon.
                                teamMap.value?.teamMap?.isEmpty() == true -> {
                                    R.drawable.icon_client_assign_unselectable
                                }

                                MultiAssignBrokerActivity.isAllSelected(stateListMap, teamMap) -> {
                                    R.drawable.icon_client_assign_all_selected
                                }

                                // size counts keys, not brokers. Because RemoveBrokerAction
                                // deletes a key once its list empties, zero keys means nothing is
                                // selected.
                                stateListMap.size == 0 -> {
                                    R.drawable.icon_client_assign_all_unselected
                                }

                                else -> {
                                    R.drawable.icon_client_assign_no_all_selected
                                }
                            }
                            DrawableImage(
                                id = icon,
                                modifier = Modifier.size(18.dp)
                            )
                            Spacer(modifier = Modifier.height(5.dp))

                            Text(
                                text = "全选", color = color_666666,
                                fontSize = 11.sp
                            )
                        }
                    }
                    FillWidthButton(
                        text = "确定"
                    ) {
                        // Each click builds a fresh handler from the current shared state and runs
                        // it at once. It also gets the search flag and input text, which the
                        // select-all column does not use.
                        BatchAssignClickHandler(
                            canClick,
                            activity,
                            viewModel,
                            showSearchResult,
                            inputText,
                            stateListMap,
                            multiAssignActivity,
                            scope,
                            requestId
                        ).invoke()
                    }
                }
            }
        }
    }
}
