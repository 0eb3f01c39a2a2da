/*
 * Renders the broker selection UI for one child team in a lazy list: a team header row and one row
 * per broker. Both read and write a shared SnapshotStateMap from team full name to the selected
 * brokers. The header picks a selected, partial or unselected icon by comparing the team's
 * selected list with its full broker list. Each broker row toggles its own broker in that list on
 * tap. Because the map and lists are Compose snapshot state, a tap recomposes every row that reads
 * the same team entry.
 */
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
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.rememberImagePainter
import com.sohu.focus.customerfollowup.widget.theme.color_666666

//子团队行
internal class BrokerRowContent(
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>,
    private val childTeamTree: ChildTeamTree
) {

    /**
     * Draws one child-team row: a state icon derived from stateListMap keyed by the team's
     * fullName, a spacer, then the name; tapping the row runs ToggleBrokerList.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The click handler is built from the same map and team that the icon reads, so what it
        // changes in stateListMap is what the icon shows on the next recomposition. Tapping
        // anywhere in the row, icon or name, triggers it.
        Row(
            modifier = Modifier.onClick(onClick = ToggleBrokerList(stateListMap, childTeamTree)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The inner row centres the icon and its gap against each other, while the outer row
            // keeps them top-aligned with the team name.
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
                    // value is null, null == 3 is false and the unselected icon is shown.
                    if (brokerList?.size == childTeamTree.brokerList.size) {
                        //所有都选中了
                        R.drawable.icon_client_assign_item_selected
                    } else {
                        // The key is present here, but its list may be empty after every broker
                        // was deselected, in which case the unselected icon is returned.
                        if (!brokerList.isNullOrEmpty()) {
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
                // The fixed 12dp size matches the icons in the broker rows, so the header and
                // broker rows line up.
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    Modifier.size(12.dp)
                )
                // An invisible single-space text, 10dp wide, serves as the gap before the name.
                // Using the same 14sp semibold style gives the icon group the same line height as
                // the name.
                Text(
                    text = " ",
                    modifier = Modifier.width(10.dp),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = Color.Transparent
                )
            }
            // Weight 1f gives the name all the width left after the icon group.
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

// One selectable row per broker of the team; the selection is kept per team full name.
@Composable
internal fun LazyItemScope.BrokerRowContent(
    childTeamTree: ChildTeamTree,
    stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>
) {
            // These rows are emitted directly inside the caller's lazy item, so all of a team's
            // brokers form one item rather than separate lazy entries.
            childTeamTree.brokerList.forEach { broker ->
                Row(
                    modifier = Modifier
                        .padding(start = 24.dp, top = 10.dp, end = 15.dp)
                        .onClick {
                            run {
                                // A tap toggles this broker in the team's list. A missing entry
                                // (the ?: branch) or an empty list is replaced by a new list
                                // holding just this broker; otherwise membership flips. The key is
                                // never removed here, so deselecting the last broker leaves an
                                // empty list, which the header shows as unselected. Example: a
                                // team has brokers b1, b2 and b3 and no entry. Tapping b1 stores
                                // [b1], giving the partial icon. Tapping b2 and then b3 makes the
                                // size 3, giving the selected icon.
                                stateListMap?.get(childTeamTree.fullName)?.let {
                                    if (it.isNullOrEmpty()) {
                                        stateListMap.set(
                                            childTeamTree.fullName,
                                            mutableStateListOf(broker)
                                        )
                                    } else {
                                        // Membership uses the Broker type's equality, so two equal
                                        // Broker values count as the same selection.
                                        if (it.contains(broker)) {
                                            it.remove(broker)
                                        } else {
                                            it.add(broker)
                                        }
                                    }
                                } ?: stateListMap.set(
                                    childTeamTree.fullName,
                                    mutableStateListOf(broker)
                                )
                            }
                        },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {

                    // The checked state is re-read from the map on each recomposition. A missing
                    // team entry yields null, which is not true, so the unselected icon shows.
                    Image(
                        painter = painterResource(
                            id = if (stateListMap?.get(childTeamTree.fullName)
                                    ?.contains(broker) == true
                            )
                                R.drawable.icon_client_assign_item_selected
                            else
                                R.drawable.icon_client_assign_item_unselected
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp)
                    )
                    Spacer(modifier = Modifier.width(10.dp))

                    // The avatar loads from broker.avatar through Coil. The default avatar shows
                    // while loading and also if the load fails.
                    Image(
                        painter = rememberImagePainter(
                            data = broker.avatar,
                            builder = {
                                placeholder(R.drawable.img_default_avatar_manager)
                                error(R.drawable.img_default_avatar_manager)
                            }
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(30.dp)
                            .clip(
                                shape = RoundedCornerShape(1.dp)
                            ),
                        contentScale = ContentScale.Crop
                    )

                    Spacer(modifier = Modifier.width(10.dp))
                    // The name is limited to one line with an ellipsis, so a long name cannot make
                    // the row taller.
                    Text(
                        text = broker.name,
                        modifier = Modifier.weight(1f),
                        fontSize = 14.sp,
                        color = color_666666,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
}
