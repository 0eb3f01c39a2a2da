/*
 * Builds the lazy-list content for the team picker. It looks up the team map in the view model's
 * BrokerUiState and keeps only the entry whose key equals the selected label. For each child tree
 * of that team it emits a spacer and BrokerRowContent items. Every BrokerRowContent receives the
 * same stateListMap, so selections made in any row land in one shared map keyed by String. A fixed
 * bottom spacer ends the list.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberImagePainter

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.assign.model.Broker

internal class TeamLazyColumnContent(
    private val teamMapState: State<CancelAssignVM.BrokerUiState?>,
    private val selectLabelState: MutableState<String>,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
    scope.apply {
            // When the state or its teamMap is null, no team rows are emitted and only the
            // trailing spacer remains.
            val map = teamMapState.value?.teamMap
            map?.let {
                map.entries.forEach {
                    // Map keys are unique, so at most one entry matches. If the label matches
                    // none, the list holds only the bottom spacer. For example, two child trees
                    // under the selected label give six items before that spacer.
                    if(it.key == selectLabelState.value){
                        it.value.childTeamTreeList.forEach { tree ->
                            item {
                                Spacer(modifier = Modifier.height(10.dp))
                            }

                            item {
                                // 标题: the team's full name; a tap selects or clears all of it.
                                BrokerRowContent(stateListMap, tree).invoke(this)
                            }
                            item {
                                BrokerRowContent(
                                    childTeamTree = tree,
                                    stateListMap = stateListMap
                                )
                            }
                        }
                    }
                }
            }
            // This item sits outside the null check, so the list always ends with 100dp of empty
            // space.
            item(){
                Spacer(modifier = Modifier
                    .height(100.dp))
            }
    }
}
}
