/*
 * Change callback for the second of two number fields, storing the text in the per-filter pair
 * state keyed by filter.key while keeping the first value.
 */
package com.sohu.focus.customerfollowup.estate

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.sohu.focus.customerfollowup.widget.filter.data.FilterNode

class SecondNumberChangeHandler(
    private val numberStateMap: SnapshotStateMap<String, MutableState<Pair<String, String>>>,
    private val filter: FilterNode
) : (String) -> Unit {
    override fun invoke(number: String) {
        // With no entry yet, create the state with an empty first value, e.g. "50" gives ("",
        // "50").
        if (numberStateMap[filter.key] == null) {
            numberStateMap[filter.key] = mutableStateOf("" to number)
        } else {
            // An existing entry keeps its first element, so ("10", "") becomes ("10", "50").
            numberStateMap[filter.key]!!.value = numberStateMap[filter.key]!!.value.first to number
        }
    }
}
