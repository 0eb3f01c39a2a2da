/*
 * Closes the follow filter dialog by setting its shared visibility state to false.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState

internal class FollowFilterDialogDismiss(
    private val filterShow: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke(
    ) {
        filterShow.value = false
    }
}
