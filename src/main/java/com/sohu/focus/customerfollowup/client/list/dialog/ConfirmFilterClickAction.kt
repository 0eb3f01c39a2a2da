/*
 * Confirm click handler: after the same debounce check as the clear action, it applies the filter
 * through the view model and closes the dialog.
 */
package com.sohu.focus.customerfollowup.client.list.dialog

import kotlin.jvm.internal.Ref

class ConfirmFilterClickAction(
    private val time: Long,
    private val lastClickTime: Ref.LongRef,
    private val dialog: ClientFilterDialog
) : Function0<Unit> {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Ignore clicks that come within `time` ms of the previous one
        if (currentTime - time >= lastClickTime.element) {
            dialog.filterViewModel.onFilterConfirm()
            dialog.dismiss()
            // Recorded only after an accepted click.
            lastClickTime.element = currentTime
        }
    }
}
