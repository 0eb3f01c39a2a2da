/*
 * Only dismisses the dialog, running neither its cancel nor its confirm callback.
 */
package com.sohu.focus.customerfollowup.estate

internal class DismissClickAction(private val dialog: EstateBottomSheetDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
