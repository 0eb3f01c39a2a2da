/*
 * Dismiss handler that hides the main filter by setting its visibility state false.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState

class MainFilterDismiss(private val filterShow: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        filterShow.value = false
    }
}
