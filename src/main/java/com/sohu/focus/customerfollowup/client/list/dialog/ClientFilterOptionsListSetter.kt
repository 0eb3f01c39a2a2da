/*
 * Function value that stores a newly supplied OptionsField list as the dialog's optionsList value,
 * replacing the whole list at once.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import com.sohu.focus.customerfollowup.client.list.customize.data.OptionsField

internal class ClientFilterOptionsListSetter(
  private val dialog: ClientFilterDialog
) : (List<OptionsField>) -> Unit {
  override fun invoke(it: List<OptionsField>) {
    dialog.filterViewModel.optionsList.value = it
  }
}
