/*
 * Works like DebouncedConfirmClick, but after confirming the dialog's filter it runs the caller's
 * onConfirm action instead of dismissing the filter view. The debounce window comes from time and
 * the shared lastClickTime ref.
 */
package com.sohu.focus.customerfollowup.client.list.group

import kotlin.jvm.internal.Ref

class DebouncedConfirmClickWithAction(private val time: Long, private val lastClickTime: Ref.LongRef, private val dialog: GroupOptionsDialog, private val onConfirm: () -> Unit) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Ignore clicks arriving within [time] ms of the last accepted one
        if (currentTime - time >= lastClickTime.element) {
            dialog.filterViewModel.onFilterConfirm()
            onConfirm()
            // Recording the time only here means a burst of rapid clicks triggers onConfirm once
            // per window.
            lastClickTime.element = currentTime
        }
    }
}
