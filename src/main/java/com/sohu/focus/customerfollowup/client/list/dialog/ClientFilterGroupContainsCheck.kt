/*
 * Checks whether a tag group is already held for a filter section. The display title is first
 * mapped to its key through filterLabelNames, then passed to containGroup.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import com.sohu.focus.customerfollowup.widget.filter.ui.FilterTag

internal class ClientFilterGroupContainsCheck(
  private val dialog: ClientFilterDialog
) : (String, Int, List<FilterTag>, Boolean) -> Boolean {
  override fun invoke(title: String, groupId: Int, tags: List<FilterTag>, isExpanded: Boolean): Boolean {
    // The first pair whose title matches wins, and an unmatched title is passed on as an empty
    // string.
    return dialog.groupViewModel.containGroup(
      dialog.filterViewModel.filterLabelNames.firstOrNull { it.first == title }?.second
        ?: "", groupId, tags, isExpanded
    )
  }
}
