/*
 * Confirm handler for the main filter that copies the chosen factors, runs filtering, then hides
 * the panel.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.sohu.focus.customerfollowup.statistics.view.HouseSourceVM

class MainFilterConfirm(private val filterFactorsMap: SnapshotStateMap<String, Any>, private val viewModel: HouseSourceVM, private val onFilter: () -> Unit, private val filterShow: MutableState<Boolean>) : (Map<String, Any>) -> Unit {
    override fun invoke(it: Map<String, Any>) {
        // Clearing first leaves only the confirmed selection, dropping keys from earlier picks.
        filterFactorsMap.clear()
        it.entries.forEach {
            // Every value must be a String or the cast throws.
            filterFactorsMap[it.key] = it.value as String
        }
        // The view model gets its own HashMap copy, so later edits to the observed map do not
        // reach it.
        viewModel.filterFactorsMap = HashMap<String, Any>().apply {
            putAll(filterFactorsMap.toMap())
        }
        // Filtering runs only after the view model holds the new factors.
        onFilter.invoke()
        filterShow.value = false
    }
}
