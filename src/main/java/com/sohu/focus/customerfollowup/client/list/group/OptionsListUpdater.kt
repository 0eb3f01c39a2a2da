/*
 * Replaces the value of the dialog filter view model's optionsList state with each new list of
 * option fields it receives.
 */
package com.sohu.focus.customerfollowup.client.list.group

import com.sohu.focus.customerfollowup.client.list.customize.data.OptionsField

class OptionsListUpdater(private val dialog: GroupOptionsDialog) : (List<OptionsField>) -> Unit {
    override fun invoke(it: List<OptionsField>) {
        dialog.filterViewModel.optionsList.value = it
    }
}
