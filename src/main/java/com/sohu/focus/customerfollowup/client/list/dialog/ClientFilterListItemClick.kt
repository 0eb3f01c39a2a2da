/*
 * Wraps a click on a single-choice filter list item as a function value, passing the selection
 * index list and the clicked index to clickListItem.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.runtime.snapshots.SnapshotStateList

internal class ClientFilterListItemClick(
  private val dialog: ClientFilterDialog
) : (SnapshotStateList<Int>, Int) -> Unit {
  override fun invoke(selectedState: SnapshotStateList<Int>, index: Int) {
    dialog.filterViewModel.clickListItem(selectedState, index)
  }
}
