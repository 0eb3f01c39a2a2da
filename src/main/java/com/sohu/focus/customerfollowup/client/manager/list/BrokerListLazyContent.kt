/*
 * Builds the lazy list used to pick brokers from several teams. For each child team in team.value
 * it emits a fixed leading item, the team header through head, and one row per broker, then a
 * fixed closing item ends the list. Selection lives in stateListMap, keyed by team fullName, with
 * each value holding that team's selected brokers. Rows read the map to choose their check icon,
 * and BrokerClickHandler changes it, so Compose redraws the rows when the snapshot map or list
 * changes.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.client.assign.model.ChildTeamTree
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_666666

/**
 * 渲染具体小组成员
 */
private class BrokerListLazyContent(
    private val team: MutableState<List<ChildTeamTree>?>,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // When team.value is null, no team items are added and the list holds only the closing
        // item.
        team.value?.forEach { childTeam ->
            scope.item(content = `ComposableSingletons$MultiAssignBrokerActivityKt`.`lambda-2`)
            // head receives the same selection map, so the header and the rows share one selection
            // state.
            head(stateListMap, childTeam, scope)
            scope.items(
                count = childTeam.brokerList.size,
            ) { index ->
                val broker = childTeam.brokerList[index]
                Row(
                    modifier = Modifier
                        .padding(start = 24.dp, top = 10.dp, end = 15.dp)
                        .onClick { BrokerClickHandler(stateListMap, childTeam, broker).invoke() },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The lookup uses the team fullName and broker equality, and a team with no
                    // entry counts as nothing selected. Two teams with the same fullName share one
                    // selection list.
                    val selected = stateListMap[childTeam.fullName]?.contains(broker) ?: false
                    Image(
                        painter = painterResource(id = if (selected) R.drawable.icon_filter_title_selected else R.drawable.icon_filter_title_unselected),
                        contentDescription = null,
                        modifier = Modifier.size(15.dp)
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Image(
                        painter = rememberImagePainter(broker.avatar) {
                            placeholder(R.drawable.img_default_avatar_manager)
                            error(R.drawable.img_default_avatar_manager)
                        },
                        contentDescription = null,
                        modifier = Modifier
                            .size(30.dp)
                            .clip(RoundedCornerShape(1.dp)),
                        contentScale = ContentScale.Crop
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    // Weight 1 gives the name the width left after the icons, so a long name is
                    // cut with an ellipsis on one line.
                    Text(
                        modifier = Modifier.weight(weight = 1F),
                        text = broker.name,
                        color = color_666666,
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
        scope.item(content = `ComposableSingletons$MultiAssignBrokerActivityKt`.`lambda-3`)
    }

    /**
     * Toggles one broker's membership in the selection list of its team.
     */
    private class BrokerClickHandler(
        private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>,
        private val childTeam: ChildTeamTree,
        private val broker: Broker
    ) : () -> Unit {

        override fun invoke() {
            val filterBrokerList = stateListMap
            // The first click on broker A in team "X" with no entry creates "X" -> [A]. A second
            // click on A removes it and leaves an empty list under "X" rather than deleting the
            // key. A click on B then adds B to that list.
            val selectedList = filterBrokerList[childTeam.fullName]
            if (selectedList != null) {
                if (selectedList.contains(broker)) {
                    selectedList.remove(broker)
                    return
                } else {
                    selectedList.add(broker)
                }
            } else {
                filterBrokerList[childTeam.fullName] = mutableStateListOf(broker)
            }
        }

    }

}
