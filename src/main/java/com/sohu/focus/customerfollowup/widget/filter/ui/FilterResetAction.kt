/*
 * Click callback that only forwards a reset to the window's view model.
 */
package com.sohu.focus.customerfollowup.widget.filter.ui

class FilterResetAction(private val window: FilterWindow) : () -> Unit {
    override fun invoke() {
        window.viewModel.onReset()

    }
}
