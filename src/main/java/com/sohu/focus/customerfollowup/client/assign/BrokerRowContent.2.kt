package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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

// One selectable row per broker of the team; the selection is kept per team full name.
@Composable
internal fun LazyItemScope.BrokerRowContent(
    childTeamTree: ChildTeamTree,
    stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>
) {
            // All brokers of the team are emitted inside this single lazy item, so the whole list
            // composes at once rather than lazily per broker.
            childTeamTree.brokerList.forEach { broker ->
                Row(
                    modifier = Modifier
                        .padding(start = 24.dp, top = 10.dp, end = 15.dp)
                        .onClick {
                            // Tapping toggles this broker in the team's selection list, keyed by
                            // the team full name.
                            run {
                                // A missing key and an empty list both end up as a fresh list
                                // holding only this broker.
                                stateListMap?.get(childTeamTree.fullName)?.let {
                                    if (it.isNullOrEmpty()) {
                                        stateListMap.set(
                                            childTeamTree.fullName,
                                            mutableStateListOf(broker)
                                        )
                                    } else {
                                        // Membership uses the broker's equals, so two equal broker
                                        // objects count as one selection; tapping again removes
                                        // it.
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

                    // The check icon reads the same map entry, so it follows the toggle on the
                    // next recomposition because the map and list are snapshot state.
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

                    // The avatar shows the default manager image while loading and when the URL
                    // fails to load.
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

                    // The name takes the remaining width via weight and is cut to one ellipsized
                    // line, so long names never push the row wider.
                    Spacer(modifier = Modifier.width(10.dp))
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
