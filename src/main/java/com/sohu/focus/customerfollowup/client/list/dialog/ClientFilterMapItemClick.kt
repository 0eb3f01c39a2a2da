/*
 * Wraps a click on a tag inside a grouped filter as a function value. The map of group index to
 * selected index lists, plus both clicked indices, go unchanged to clickMapListItem.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class ClientFilterMapItemClick(
  private val dialog: ClientFilterDialog
) : (SnapshotStateMap<Int, SnapshotStateList<Int>>, Int, Int) -> Unit {
  override fun invoke(
    selectedState: SnapshotStateMap<Int, SnapshotStateList<Int>>,
    groupIndex: Int,
    tagIndex: Int
  ) {
    dialog.filterViewModel.clickMapListItem(selectedState, groupIndex, tagIndex)
  }
}
