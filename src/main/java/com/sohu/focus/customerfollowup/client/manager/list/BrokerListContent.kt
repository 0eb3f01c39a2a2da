/*
 * Fills a lazy list with one tappable row per broker whose name contains the current search text.
 * Selection lives in the shared map from full name to a list of brokers. A tap adds or removes the
 * broker in the list under its full name. Each row's check icon reads that same map, so the icon
 * follows the selection.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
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
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.Color_666666
import com.sohu.focus.customerfollowup.widget.theme.Color_D8D8D8

/**
 * Implements the function type (LazyListScope) -> Unit, so an instance can be passed wherever such
 * a list-content lambda is expected.
 */
class BrokerListContent(
    private val allBrokerList: State<List<Broker>?>,
    private val inputText: MutableState<String>,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The !! throws when the broker list is still null, so this must only run once the list is
        // loaded. An empty search text matches every broker, because contains("") is true.
        val list = allBrokerList.value!!.filter {
            it.name.contains(
                inputText.value
            )
        }
        // With no key, rows are tracked by position, so a row's remembered state stays with its
        // index when the filter changes.
        lazyColumn.items(list.size,
            key = null,
            contentType = { null }) { index ->
            val broker = list[index]
            Row(Modifier.onClick {
                // Toggle this broker in the selection list stored under its full name
                stateListMap.run {
                    // Writing the list back with put stores it on the first tap. Later taps only
                    // change that same list in place. On a second tap the broker is removed, and
                    // an empty list stays under the name rather than the key being deleted.
                    put(broker.fullName,
                        (get(broker.fullName) ?: mutableStateListOf()).let { selected ->
                            if(selected.contains(broker))
                                selected.apply { remove(broker) } else selected.apply {
                                add(broker)
                            }
                        })
                }
            },
                Arrangement.Start,
                Alignment.CenterVertically) {
                // Both the map and its lists are snapshot state, so a tap recomposes this icon.
                Image(painter = painterResource(id = if (stateListMap[broker.fullName]?.contains(
                        broker) == true)
                    R.drawable.icon_filter_title_selected else R.drawable.icon_filter_title_unselected),
                    contentDescription = null,
                    modifier = Modifier.size(15.dp))
                Spacer(Modifier.width(10.dp))
                // The same default avatar shows while loading and when loading fails.
                Image(painter = rememberImagePainter(data = broker.avatar,
                    imageLoader = LocalImageLoader.current,
                    builder = {
                        placeholder(R.drawable.img_default_avatar_manager)
                        error(R.drawable.img_default_avatar_manager)
                    }),
                    contentDescription = null,
                    modifier = Modifier
                        .size(30.dp)
                        .clip(RoundedCornerShape(1.dp)),
                    contentScale = ContentScale.Crop)
                Spacer(Modifier.width(10.dp))
                Text(text = broker.name,
                    color = Color_666666,
                    fontSize = 14.sp)
                Spacer(Modifier.width(5.dp))
                // Material's Divider uses its thickness as height, so this draws a 0.5dp-wide,
                // 10dp-tall vertical bar between the name and the full name.
                Divider(Modifier.width(0.5f.dp),
                    color = Color_D8D8D8,
                    thickness = 10.dp)
                Spacer(Modifier.width(5.dp))
                Text(text = broker.fullName,
                    Modifier.weight(1f),
                    color = Color_666666,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1)
            }
        }

    }
}
