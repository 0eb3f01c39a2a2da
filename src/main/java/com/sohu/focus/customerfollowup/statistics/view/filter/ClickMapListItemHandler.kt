/*
 * Click callback for grouped lists: the state map pairs each Int key with a state list of Ints,
 * and both the group and item indices are forwarded together to filterViewModel.clickMapListItem.
 */
package com.sohu.focus.customerfollowup.statistics.view.filter

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class ClickMapListItemHandler(private val dialog: ClientAnalysisFilterDialog) :
    (SnapshotStateMap<Int, SnapshotStateList<Int>>, Int, Int) -> Unit {
    override fun invoke(selectedState: SnapshotStateMap<Int, SnapshotStateList<Int>>, groupIndex: Int, itemIndex: Int) {
        dialog.filterViewModel.clickMapListItem(selectedState, groupIndex, itemIndex)
    }

}
