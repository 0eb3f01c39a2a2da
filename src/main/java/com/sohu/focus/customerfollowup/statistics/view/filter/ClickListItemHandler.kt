/*
 * Click callback for Int-indexed lists that forwards the selection state and the clicked index to
 * filterViewModel.clickListItem on the dialog, which makes the change.
 */
package com.sohu.focus.customerfollowup.statistics.view.filter

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class ClickListItemHandler(private val dialog: ClientAnalysisFilterDialog) :
    (SnapshotStateList<Int>, Int) -> Unit {
    override fun invoke(selectedState: SnapshotStateList<Int>, index: Int) {
        dialog.filterViewModel.clickListItem(selectedState, index)
    }

}
