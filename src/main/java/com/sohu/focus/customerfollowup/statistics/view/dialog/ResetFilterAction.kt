/*
 * Tells the dialog's filter view model to reset the filter selections.
 */
package com.sohu.focus.customerfollowup.statistics.view.dialog

class ResetFilterAction(private val dialog: FilterDialog) : () -> Unit {
    override fun invoke() {
        dialog.filterViewModel.reset()
    }
}
