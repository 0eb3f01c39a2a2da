/*
 * Confirms the group options dialog's filter and then dismisses its filter view, but only for
 * clicks at least time ms after the last accepted one. The shared lastClickTime ref holds that
 * timestamp across clicks.
 */
package com.sohu.focus.customerfollowup.client.list.group

import kotlin.jvm.internal.Ref

class DebouncedConfirmClick(private val time: Long, private val lastClickTime: Ref.LongRef, private val dialog: GroupOptionsDialog) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Ignore clicks arriving within [time] ms of the last accepted one
        if (currentTime - time >= lastClickTime.element) {
            dialog.filterViewModel.onFilterConfirm()
            dialog.filterView.dismiss()
            // Stamped only on accepted clicks, so ignored clicks never push the window forward.
            lastClickTime.element = currentTime
        }
    }
}
