/*
 * Handles a click on one option (intent) of a filter. A single-select filter keeps its choice in a
 * MutableState<String> per filter key. A multi-select filter keeps a list of choices. The dialog's
 * clickItem or clickListItem then applies the change to that state.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.widget.filter.data.FilterNode

class ItemClickAction(
    private val filter: FilterNode,
    private val stateMap: SnapshotStateMap<String, MutableState<String>>,
    private val dialog: EstateFilter2BottomDialog,
    private val intent: FilterNode,
    private val stateListMap: SnapshotStateMap<String, SnapshotStateList<String>>
) : () -> Unit {
    override fun invoke() {
        if (!filter.isMulti) {
            // The state is created on the first click for this filter key, so the !! read below
            // never sees null.
            if (stateMap[filter.key] == null) {
                stateMap[filter.key] = mutableStateOf("")
            }
            dialog.clickItem(stateMap[filter.key]!!, intent.key)
        } else {
            if (stateListMap[filter.key] == null) {
                stateListMap[filter.key] = mutableStateListOf()
            }
            dialog.clickListItem(stateListMap[filter.key]!!, intent.key)
        }
    }
}
