/*
 * Wraps a click on a time option as a function value, passing the title-to-label selection map and
 * the clicked label to clickTimeItem.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import androidx.compose.runtime.snapshots.SnapshotStateMap

internal class ClientFilterTimeClick(
  private val dialog: ClientFilterDialog
) : (SnapshotStateMap<String, String>, String) -> Unit {
  override fun invoke(timeSelected: SnapshotStateMap<String, String>, label: String) {
    dialog.filterViewModel.clickTimeItem(timeSelected, label)
  }
}
