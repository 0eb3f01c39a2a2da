/*
 * Keeps the first of a filter's two number strings in a snapshot map, under the filter's key.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.sohu.focus.customerfollowup.widget.filter.data.FilterNode

private class SetFirstNumber(
    private val numberStateMap: SnapshotStateMap<String, MutableState<Pair<String, String>>>,
    private val filter: FilterNode,
) : (String) -> Unit {
    override fun invoke(number: String) {
        if (numberStateMap[filter.key] == null) {
            // For the first entry under a key, "5" becomes ("5", "").
            numberStateMap[filter.key] = mutableStateOf(Pair(number, ""))
        } else {
            // Replacing the pair with a copy updates the state so readers recompose, and second
            // stays as it was.
            numberStateMap[filter.key]!!.value = numberStateMap[filter.key]!!.value.copy(first = number)
        }
    }
}
