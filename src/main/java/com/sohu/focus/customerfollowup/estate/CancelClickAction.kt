/*
 * Dismisses the dialog first, then runs its cancel callback, as one function.
 */
package com.sohu.focus.customerfollowup.estate

internal class CancelClickAction(private val dialog: EstateBottomSheetDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        dialog.cancelCallBack.invoke()
    }
}
