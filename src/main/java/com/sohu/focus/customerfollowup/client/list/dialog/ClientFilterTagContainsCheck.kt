/*
 * Checks whether a tag ID is held for a filter section, mapping its display title to a key through
 * filterLabelNames before asking containTag.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

internal class ClientFilterTagContainsCheck(
  private val dialog: ClientFilterDialog
) : (String, Int) -> Boolean {
  override fun invoke(title: String, tag: Int): Boolean {
    return dialog.groupViewModel.containTag(
      dialog.filterViewModel.filterLabelNames.firstOrNull { it.first == title }?.second
        ?: "", tag
    )
  }
}
