/*
 * Checks whether a person ID is already held for a filter section, mapping its display title to a
 * key through filterLabelNames before asking containPerson.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

internal class ClientFilterPersonContainsCheck(
  private val dialog: ClientFilterDialog
) : (String, Long) -> Boolean {
  override fun invoke(title: String, personId: Long): Boolean {
    return dialog.groupViewModel.containPerson(
      dialog.filterViewModel.filterLabelNames.firstOrNull { it.first == title }?.second
        ?: "", personId
    )
  }
}
