/*
 * Press-gesture handler that turns both the left and right enable flags on whenever a press is
 * detected, whatever its scope or position.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

private class EnableSmallScreenButtons(
    private val leftEnableState: MutableState<Boolean>,
    private val rightEnableState: MutableState<Boolean>
) : suspend PressGestureScope.(Offset) -> Unit {
    override suspend fun invoke(scope: PressGestureScope, p1: Offset) {
        // Both flags are set unconditionally, so repeated presses leave them true.
        leftEnableState.value = true
        rightEnableState.value = true
    }
}
