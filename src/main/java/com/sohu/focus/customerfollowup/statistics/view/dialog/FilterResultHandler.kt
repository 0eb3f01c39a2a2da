/*
 * Delivers a filter result to the dialog's callback, then closes the dialog.
 */
package com.sohu.focus.customerfollowup.statistics.view.dialog

class FilterResultHandler(private val dialog: FilterDialog) : (Map<String, Any>) -> Unit {
    override fun invoke(result: Map<String, Any>) {
        // The callback runs before dismiss, so it gets the result while the dialog is still open.
        dialog.callBack(result)
        dialog.dismiss()
    }
}
