/*
 * Asks the dialog's filter view model for the confirmed filter map and hands it to the callback.
 */
package com.sohu.focus.customerfollowup.statistics.view.dialog

class ConfirmFilterAction(
    private val callBack: (Map<String, Any>) -> Unit,
    private val dialog: FilterDialog
) : () -> Unit {
    override fun invoke() {
        callBack(dialog.filterViewModel.onFilterConfirm())
    }
}
