package com.sohu.focus.customerfollowup.widget.filter.ui

import kotlin.jvm.internal.Ref

/**
 * lastClickTime is shared and mutable, so every action holding the same ref shares one debounce
 * window.
 */
class FilterConfirmAction(private val time: Long,private val lastClickTime: Ref.LongRef,private val window: FilterWindow) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        val timeSpace = currentTime - time
        // Ignore clicks that come within [time] ms of the last accepted one
        if (timeSpace >= lastClickTime.element){
            // The view model commits its state before the window callback runs and the view is
            // dismissed.
            window.viewModel.onConfirm()
            window.onConfirm()
            window.getFilterView().dismiss()
            lastClickTime.element = currentTime

        }
    }
}
