/*
 * Draws the broker selection bottom bar once team state has loaded: a 74 dp white strip with a top
 * divider, a select-all column and a confirm button. The select-all icon is chosen from teamMap
 * and stateListMap. Both click actions receive the same canClick BooleanRef and the same selection
 * map, so they share one flag object and one map rather than copies. inputText, requestId, scope,
 * activity and the view model are not read here; they are only passed on to the confirm action.
 */
package com.sohu.focus.customerfollowup.client.assign

import com.sohu.focus.customerfollowup.client.assign.MultiSelectBrokerActivity.SelectBrokerContent.isAllSelected
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.widget.DrawableImage
import com.sohu.focus.customerfollowup.widget.FillWidthButton
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_666666
import com.sohu.focus.customerfollowup.widget.theme.color_EEEEEE
import com.sohu.focus.kernel.utils.ScreenUtil

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * teamMap, showSearchResult and the snapshot map are Compose state read during composition, so
 * changes to them recompose the bar; canClick is a plain mutable holder and triggers no
 * recomposition.
 */
internal class SelectBrokerBottomBar(private val teamMap: State<CancelAssignVM.BrokerUiState?>,
                                    private val showSearchResult: MutableState<Boolean>,
                                    private val canClick: Ref.BooleanRef,
                                    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>,
                                    private val activity: FragmentActivity,
                                    private val viewModel: CancelAssignVM,
                                    private val inputText: MutableState<String>,
                                    private val multiSelectActivity: MultiSelectBrokerActivity,
                                    private val scope: CoroutineScope,
                                    private val requestId: State<String>) {
    @Composable
    operator fun invoke() {
        // While the team state is null nothing is drawn, so neither action can be triggered before
        // team data exists.
        if (teamMap.value != null) {


            Box(
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxWidth()
                    .height(74.dp),
                contentAlignment = Alignment.CenterStart
            ) {
                // Aligned to the Box's top edge, the divider separates the bar from the content
                // above; its thickness is ScreenUtil.getPx2dp(1) taken as dp.
                Divider(
                    modifier = Modifier.align(Alignment.TopStart),
                    color = color_EEEEEE,
                    thickness = ScreenUtil.getPx2dp(1).dp,
                    startIndent = 0.dp
                )
                Row(
                    modifier = Modifier
                        .padding(horizontal = 15.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    //如果搜索结果显示了，那么隐藏全选按钮
                    if (!showSearchResult.value) {
                        // The whole column, icon and label together, is the select-all tap target.
                        Column(modifier = Modifier
                            .padding(start = 5.dp, end = 16.dp)
                            .onClick(onClick = SelectAllAction(canClick, teamMap, stateListMap)),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                            content = {
                                DrawableImage(id = when {
                                    // Branch order matters: an empty team map shows the
                                    // unselectable icon whatever isAllSelected returns, and the
                                    // all-selected check runs before the empty-selection check.
                                    teamMap.value?.teamMap?.isEmpty() == true -> R.drawable.icon_client_assign_unselectable
                                    isAllSelected(stateListMap, teamMap) -> R.drawable.icon_client_assign_all_selected
                                    // stateListMap.size counts group keys, not brokers; because
                                    // RemoveBrokerAction deletes a key once its list empties, size
                                    // 0 means no broker is selected. Example: three teams, one key
                                    // holding two brokers, isAllSelected false, gives the
                                    // partial-selection icon.
                                    stateListMap.size == 0 -> R.drawable.icon_client_assign_all_unselected
                                    else -> R.drawable.icon_client_assign_no_all_selected
                                })
                                Spacer(modifier = Modifier.height(5.dp))
                                Text(text = "全选", fontSize = 11.sp, color = color_666666)
                            })
                    }
                    // Unlike select-all, the confirm button is shown during search too; it gets
                    // the shared canClick flag and the live selection map, so it acts on whatever
                    // is selected at tap time.
                    FillWidthButton(text = "确定", onClick = BatchAssignClickAction(
                        canClick,
                        activity,
                        viewModel,
                        showSearchResult,
                        inputText,
                        stateListMap,
                        multiSelectActivity,
                        scope,
                        requestId
                    ))
                }
            }
        }

    }
}
