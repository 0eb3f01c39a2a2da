/*
 * Hides the follow time filter by setting its shared visibility state to false.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState

internal class FollowTimeFilterDismiss(
    private val timeFilterShow: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke(
    ) {
        timeFilterShow.value = false
    }
}
