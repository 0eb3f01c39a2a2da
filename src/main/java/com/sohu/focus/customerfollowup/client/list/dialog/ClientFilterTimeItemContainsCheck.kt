/*
 * Checks whether a time label is held for a filter section, mapping its display title to a key
 * through filterLabelNames before asking containTime.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

internal class ClientFilterTimeItemContainsCheck(
  private val dialog: ClientFilterDialog
) : (String, String) -> Boolean {
  override fun invoke(title: String, label: String): Boolean {
    return dialog.groupViewModel.containTime(
      dialog.filterViewModel.filterLabelNames.firstOrNull { it.first == title }?.second
        ?: "", label
    )
  }
}
