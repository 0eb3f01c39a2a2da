package com.sohu.focus.customerfollowup.client.assign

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

//子团队行
internal class BrokerRowContent(
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>,
    private val childTeamTree: ChildTeamTree
) {

    /**
     * Draws one child-team row: a state icon derived from stateListMap keyed by the team's
     * fullName, a spacer, then the name; tapping the row runs ChildTeamClick.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Row(
            modifier = Modifier.onClick(onClick = ChildTeamClick(stateListMap, childTeamTree)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                //选中状态
                val icon = if (stateListMap.containsKey(childTeamTree.fullName)) {
                    //如果子团队选中了
                    //判断是否所有的都选中了
                    val brokerList = stateListMap[childTeamTree.fullName]
                    // Selection is compared by count only, so a team with 3 brokers shows fully
                    // selected once its list holds 3 entries. If the map holds the key but the
                    // value is null, null == 3 is false and the partial icon is shown.
                    if (brokerList?.size == childTeamTree.brokerList.size) {
                        //所有都选中了
                        R.drawable.icon_client_assign_item_selected
                    } else {
                        // Inside this branch the key is already known to be present, so this check
                        // always passes and the unselected icon is never returned here.
                        if (stateListMap.containsKey(childTeamTree.fullName)) {
                            //部分没有选中
                            R.drawable.icon_client_assign_item_no_all_selected
                        } else {
                            //都没有选中
                            R.drawable.icon_client_assign_item_unselected
                        }
                    }
                } else {
                    //未选中
                    if (stateListMap.containsKey(childTeamTree.fullName)) {
                        //部分没有选中
                        R.drawable.icon_client_assign_item_no_all_selected
                    } else {
                        //都没有选中
                        R.drawable.icon_client_assign_item_unselected
                    }
                }
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    Modifier.size(12.dp)
                )
                // A transparent text of fixed 10.dp width acts as a gap between the icon and the
                // name, matching the name's font size.
                Text(
                    text = " ",
                    modifier = Modifier.width(10.dp),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = Color.Transparent
                )
            }
            // weight(1f) lets the name take the remaining row width after the icon group.
            Text(
                text = childTeamTree.fullName,
                modifier = Modifier.weight(1f),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                color = color_222222
            )
        }
    }
}
