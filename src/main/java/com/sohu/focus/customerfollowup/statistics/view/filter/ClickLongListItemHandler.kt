/*
 * Click callback for Long-id lists that forwards the selection state and the clicked id to
 * filterViewModel.clickListItem on the dialog.
 */
package com.sohu.focus.customerfollowup.statistics.view.filter

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class ClickLongListItemHandler(private val dialog: ClientAnalysisFilterDialog) :
    (SnapshotStateList<Long>, Long, String) -> Unit {
    /**
     * The name argument is accepted to fit the three-argument callback shape but is not passed on.
     */
    override fun invoke(selectedState: SnapshotStateList<Long>, id: Long, name: String) {
        dialog.filterViewModel.clickListItem(selectedState, id)
    }

}
