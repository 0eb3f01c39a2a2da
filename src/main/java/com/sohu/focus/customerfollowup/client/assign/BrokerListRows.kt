/*
 * Turns the grouped broker selection into lazy-list rows. Invoking it on a LazyListScope walks
 * each map entry and adds one block of items per group, each drawn by a BrokerRowItem bound to
 * that group's list and key. Groups appear in the map's iteration order.
 */
package com.sohu.focus.customerfollowup.client.assign

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.client.assign.model.Broker

class BrokerListRows(
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<Broker>>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope) {
        with(stateListMap) {
            forEach { (key, items) ->
                val row = BrokerRowItem(items, items, stateListMap, key)
                with(lazyRow) {
                    items(
                        count = items.count(),
                        key = null,
                        contentType = ItemContentTypeAt(NullContentType, items),
                        itemContent = { index ->
                            with(row) {
                                Content(index)
                            }
                        }
                    )
                }
            }
        }
    }
}
