/*
 * Replaces the options list held in the dialog's filter view model with the list it receives.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import com.sohu.focus.customerfollowup.client.list.customize.data.OptionsField

internal class OptionsListSetter(private val dialog: ClientGroupOptionsDialog) :
    (List<OptionsField>) -> Unit {
    override fun invoke(it: List<OptionsField>) {
        dialog.filterViewModel.optionsList.value = it
    }
}
