/*
 * Mirrors the first-number setter for the second of a filter's two number strings, in the same
 * keyed snapshot map.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.sohu.focus.customerfollowup.widget.filter.data.FilterNode

private class SetSecondNumber(
    private val numberStateMap: SnapshotStateMap<String, MutableState<Pair<String, String>>>,
    private val filter: FilterNode,
) : (String) -> Unit {
    override fun invoke(number: String) {
        if (numberStateMap[filter.key] == null) {
            // With no entry yet, "9" becomes ("", "9").
            numberStateMap[filter.key] = mutableStateOf(Pair("", number))
        } else {
            // Only second changes; first keeps whatever the other setter wrote.
            numberStateMap[filter.key]!!.value = numberStateMap[filter.key]!!.value.copy(second = number)
        }
    }
}
