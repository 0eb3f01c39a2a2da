/*
 * Builds the rows of a LazyColumn for the broker search. As a function object over LazyListScope,
 * it filters allBrokerList by the current inputText and emits one row per match. The selection
 * lives in stateListMap, keyed by each broker's fullName, and the row icon and the tap toggle both
 * read and write that same map. Because it reads State values, the calling composition recomposes
 * the rows whenever the input, the broker list or the selection changes.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.assign.model.Broker
import com.sohu.focus.customerfollowup.widget.onClick
import com.sohu.focus.customerfollowup.widget.theme.Color_666666

/**
 * Search results of the multi broker picker: every broker whose name contains the input, with its
 * team's full name; a tap adds it to or removes it from the selection kept under that full name.
 */
internal class SearchResultItems(
    private val allBrokerList: State<List<Broker>?>,
    private val inputText: MutableState<String>,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // contains is case-sensitive and an empty input matches every name, so with nothing typed
        // every broker is listed. A null list gives no rows.
        val list = allBrokerList.value.orEmpty().filter { it.name.contains(inputText.value) }
        lazyColumn.items(count = list.size) { index ->
            val broker = list[index]
            Row(
                modifier = Modifier.onClick(onClick = ToggleBrokerAction(stateListMap, broker)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A broker shows as selected only when a list exists for its fullName and that
                // list holds it. A missing list reads as unselected.
                Image(
                    painter = painterResource(
                        if (stateListMap[broker.fullName]?.contains(broker) == true) R.drawable.icon_client_assign_item_selected
                        else R.drawable.icon_client_assign_item_unselected
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(15.dp)
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(text = broker.name, color = Color_666666, fontSize = 14.sp)
                Spacer(modifier = Modifier.width(10.dp))
                // weight(1f) gives the team name whatever width is left after the broker's name,
                // ending in an ellipsis on one line, so a long team name never pushes the broker's
                // name out.
                Text(
                    text = broker.fullName,
                    modifier = Modifier.weight(1f),
                    color = Color_666666,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}
