/*
 * Dismisses the dialog first, then runs its confirm callback, as one function.
 */
package com.sohu.focus.customerfollowup.estate

internal class ConfirmClickAction(private val dialog: EstateBottomSheetDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        dialog.confirmCallback.invoke()
    }
}
