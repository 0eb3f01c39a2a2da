/*
 * Checks whether a time label is held for a filter section, resolving its title to a key through
 * filterLabelNames and then calling containTime.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

internal class ClientFilterTimeLabelContainsCheck(
  private val dialog: ClientFilterDialog
) : (String, String) -> Boolean {
  override fun invoke(title: String, label: String): Boolean {
    return dialog.groupViewModel.containTime(
      dialog.filterViewModel.filterLabelNames.firstOrNull { it.first == title }?.second
        ?: "", label
    )
  }
}
