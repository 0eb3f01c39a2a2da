/*
 * Builds the lazy-list item content for one team node by emitting a row for each broker in
 * childTeamTree.brokerList, showing a selection mark, an avatar and the name. The selection mark
 * is worked out from stateBrokerMap on every composition. Because that map is a snapshot state
 * map, a change made by the tap handler recomposes every row that read it. Taps are handed to
 * BrokerSelectAction along with the shared map and the row's broker.
 */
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
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.annotation.ExperimentalCoilApi
import coil.compose.rememberImagePainter

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.client.assign.model.ChildTeamTree
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.color_666666

// 经纪人列表项
@OptIn(ExperimentalCoilApi::class)
internal fun BrokerRowItemContent(
    childTeamTree: ChildTeamTree,
    stateBrokerMap: SnapshotStateMap<Int, Broker>
): @Composable LazyItemScope.() -> Unit = {
    childTeamTree.brokerList.forEach { broker ->
        Row(
            modifier = Modifier
                .padding(top = 10.dp, end = 15.dp)
                // The map is keyed by personnelUniqueId and holds at most one broker: a tap selects
                // this broker alone, or clears it when it is the one selected.
                .onClick(onClick = BrokerSelectAction(stateBrokerMap, broker)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Selection is decided by key membership on personnelUniqueId, not by object equality.
            // If the map holds key 42, only the row whose broker has personnelUniqueId 42 shows
            // the selected icon, even if the stored entry is a different Broker instance.
            Image(
                painter = painterResource(
                    if (stateBrokerMap.containsKey(broker.personnelUniqueId)) {
                        R.drawable.icon_filter_title_selected
                    } else {
                        R.drawable.icon_filter_title_unselected
                    }
                ),
                contentDescription = null,
                modifier = Modifier.size(15.dp)
            )
            Spacer(modifier = Modifier.width(10.dp))
            // Coil loads broker.avatar and shows the default avatar while loading and again on
            // error, so a failed or bad address never leaves the slot blank; Crop fills the 30dp
            // square without distortion.
            Image(
                painter = rememberImagePainter(
                    data = broker.avatar,
                    builder = {
                        placeholder(R.drawable.img_default_avatar_manager)
                        error(R.drawable.img_default_avatar_manager)
                    },
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(30.dp)
                    .clip(RoundedCornerShape(1.dp)),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(10.dp))
            // Weight 1f gives the name all the width left after the fixed icons and spacers, so a
            // long name is cut to one line with an ellipsis.
            Text(
                text = broker.name,
                modifier = Modifier.weight(1f),
                color = color_666666,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
        }
    }
}
