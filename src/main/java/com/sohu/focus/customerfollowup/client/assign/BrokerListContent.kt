/*
 * Builds two lazy-list bodies: a flat broker list filtered by name, and a team view that lists
 * only the team whose key equals a selected label. Each is a function of LazyListScope, so it is
 * invoked inside a lazy column's content. Both read and share a SnapshotStateMap keyed by
 * personnelUniqueId that holds the selected brokers. State values are read when the list content
 * is built, so a change to them rebuilds the rows.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.Color_666666
import com.sohu.focus.customerfollowup.widget.theme.Color_D8D8D8
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height

/**
 * Builds the lazy list rows for brokers whose name contains the current input text; a tap makes a
 * broker the only one selected in a map keyed by personnelUniqueId, or clears it.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class BrokerListContent(
    private val allBrokerList: State<List<Broker>?>,
    private val inputText: MutableState<String>,
    private val stateBrokerMap: SnapshotStateMap<Int, Broker>
) : (LazyListScope) -> Unit {
    /**
     * A null broker list counts as empty. The match uses a case-sensitive contains, so the input
     * "Li" keeps "Li Ming" but drops "li ming".
     */
    override fun invoke(lazyColumn: LazyListScope) {
        val allBroker = allBrokerList.value.orEmpty()
        val list = allBroker.filter {
            it.name.contains(inputText.value)
        }
        val localMap = stateBrokerMap
        // Each row gets an index into the same filtered list that set the count, so list[index]
        // stays in range.
        lazyColumn.items(
            count = list.size,
            itemContent = {
                BrokerItem(list, localMap, it)
            }
        )
    }

    @Composable
    private fun LazyItemScope.BrokerItem(
        list: List<Broker>,
        localMap: SnapshotStateMap<Int, Broker>,
        index: Int
    ) {
        val item = list[index]
        // A tap selects this broker alone under its personnelUniqueId, or clears it when it is
        // the one selected.
        val modifier = Modifier.onClick(onClick = BrokerSelectAction(localMap, item))
        Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // The checkmark comes from whether the map holds this personnelUniqueId. The map is
            // snapshot state, so a tap that changes it redraws the icon.
            Image(painter = painterResource(if (localMap.containsKey(item.personnelUniqueId)) R.drawable.icon_client_assign_item_selected else R.drawable.icon_client_assign_item_unselected), contentDescription = null, modifier = Modifier
                .size(15.dp))
            Spacer(modifier = Modifier.width(10.dp))
            // Coil loads the avatar from item.avatar and shows the default avatar while it loads
            // and if it fails.
            Image(painter = rememberImagePainter(data = item.avatar, builder = {
                placeholder(R.drawable.img_default_avatar_manager)
                error(R.drawable.img_default_avatar_manager)
            }),
                contentDescription = null,
                modifier = Modifier
                    .size(30.dp),
                contentScale = ContentScale.Crop)
            Spacer(modifier = Modifier.width(10.dp))
            Text(text = item.name, color = Color_666666, fontSize = 14.sp)
            Spacer(modifier = Modifier.width(5.dp))
            // A 0.5dp-wide divider with a 10dp thickness draws a short vertical bar between the
            // name and the full name.
            Divider(modifier = Modifier.width(0.5.dp), color = Color_D8D8D8, thickness = 10.dp, startIndent = 0.dp)
            Spacer(modifier = Modifier.width(5.dp))
            // The weight makes the full name fill the rest of the row, cut to one line with an
            // ellipsis.
            Text(text = item.fullName, modifier = Modifier.weight(1f), color = Color_666666, fontSize = 14.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
        }
    }
}

internal class TeamBrokerListContent(
    private val brokerUiState: State<CancelAssignVM.BrokerUiState?>,
    private val selectLabelState: MutableState<String>,
    private val scope: RowScope,
    private val stateBrokerMap: SnapshotStateMap<Int, Broker>
) :
    (LazyListScope) -> Unit {
    // 经纪人列表
    override fun invoke(lazyColumn: LazyListScope) {
        // A null state or teamMap adds no team rows, and only the trailing spacer is added.
        brokerUiState.value?.teamMap?.forEach { map ->
            when (map.key) {
                // Only the entry whose key equals the selected label adds rows. Each child team
                // tree gives a spacer, a label row and a broker row.
                selectLabelState.value -> {
                    map.value.childTeamTreeList.forEach { childTeamTree ->
                        lazyColumn.item { Spacer(modifier = Modifier.height(10.dp)) }
                        lazyColumn.item { Row(verticalAlignment = Alignment.CenterVertically) { ChildTeamTextItem(childTeamTree, this) } }
                        // The broker row gets the same selection map, so picks made here share
                        // state with that map's other readers.
                        lazyColumn.item(content = BrokerRowItemContent(childTeamTree, stateBrokerMap))
                    }
                }
            }
        }
        // This spacer is added even when no team matches.
        lazyColumn.item { Spacer(modifier = Modifier.width(20.dp)) }
    }
}
