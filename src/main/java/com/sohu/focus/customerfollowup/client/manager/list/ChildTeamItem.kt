/*
 * Draws a team header row. Clicking it selects or clears the whole team in the shared map, and its
 * icon shows how much of the team that map holds. BrokerToggle edits the same map one broker at a
 * time. Because the map and its lists are snapshot state read during composition, changes from
 * either path recompose the icon.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.client.assign.model.ChildTeamTree
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_222222

/**
 * 团队标题行：点击选中或取消整个团队的经纪人，图标显示全选、部分选中或未选中。
 */
@Composable
internal fun LazyItemScope.ChildTeamItem(
    stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>,
    childTeamTree: ChildTeamTree
) {
    val tree = childTeamTree
    val map = stateListMap
    Row(
        modifier = Modifier
            .onClick {
                // Any present key, even a partial selection, clears the whole team on click. Only
                // an absent key selects every broker, so a partial selection goes to none, not to
                // all.
                if (stateListMap.containsKey(childTeamTree.fullName)) {
                    stateListMap.remove(childTeamTree.fullName)
                } else {
                    // The brokers are copied into a new list, so later removals by BrokerToggle
                    // change the selection, not childTeamTree.brokerList.
                    val list = SnapshotStateList<Broker>()
                    childTeamTree.brokerList.forEach {
                        list.add(it)
                    }
                    stateListMap[childTeamTree.fullName] = list
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier.size(15.dp),
                painter = painterResource(
                    id = when {
                        map.containsKey(tree.fullName) -> {
                            // Only sizes are compared. With three brokers in the team, three
                            // selected shows the full icon, and one or two selected show the
                            // partial icon.
                            if (map[tree.fullName]?.size == tree.brokerList.size)
                                R.drawable.icon_filter_title_selected
                            else
                                R.drawable.icon_filter_title_selected_part
                        }
                        else -> {
                            // An absent key means no broker of this team is selected.
                            R.drawable.icon_filter_title_unselected
                        }
                    }
                ),
                contentDescription = null
            )
            // Transparent blank text fixed at 10dp serves as the gap between the icon and the
            // name.
            Text(
                modifier = Modifier.width(10.dp),
                text = " ",
                fontSize = 14.sp, fontWeight = FontWeight.SemiBold, color = Color.Transparent
            )
        }
        // Weight 1f lets the team name fill the remaining width of the row.
        Text(
            text = tree.fullName,
            modifier = Modifier.weight(1f),
            color = color_222222,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
