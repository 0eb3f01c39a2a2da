/*
 * Callback that replaces the dialog's filterViewModel.optionsList value with the list it receives.
 */
package com.sohu.focus.customerfollowup.client.manager.group

import com.sohu.focus.customerfollowup.client.list.customize.data.OptionsField

class OptionsListSetter(private val dialog: ManagerGroupOptionsDialog) : (List<OptionsField>) -> Unit {
    override fun invoke(it: List<OptionsField>) {
        dialog.filterViewModel.optionsList.value = it
    }
}
