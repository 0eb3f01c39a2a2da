/*
 * Click callback for time options that passes the String-to-String time selection map and the
 * clicked label on to filterViewModel.clickTimeItem.
 */
package com.sohu.focus.customerfollowup.statistics.view.filter

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class ClickTimeItemHandler(private val dialog: ClientAnalysisFilterDialog) :
    (SnapshotStateMap<String, String>, String) -> Unit {
    override fun invoke(timeSelected: SnapshotStateMap<String, String>, label: String) {
        dialog.filterViewModel.clickTimeItem(timeSelected, label)
    }

}
