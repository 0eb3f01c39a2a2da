/*
 * Change callback for the first of two number fields, storing the text in a per-filter pair state
 * keyed by filter.key and keeping the second value intact.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.sohu.focus.customerfollowup.widget.filter.data.FilterNode

class FirstNumberChangeHandler(
    private val numberStateMap: SnapshotStateMap<String, MutableState<Pair<String, String>>>,
    private val filter: FilterNode
) : (String) -> Unit {
    override fun invoke(number: String) {
        // With no entry yet, create the state with an empty second value, e.g. "10" gives ("10",
        // "").
        if (numberStateMap[filter.key] == null) {
            numberStateMap[filter.key] = mutableStateOf(number to "")
        } else {
            // An existing entry keeps its second element, so ("", "50") becomes ("10", "50").
            numberStateMap[filter.key]!!.value = number to numberStateMap[filter.key]!!.value.second
        }
    }
}
