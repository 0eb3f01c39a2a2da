/*
 * Inverts the shared Boolean state on each call, reading and writing it through a local delegate.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

internal class ToggleFlagLambda(
    private val flagDelegate: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        var flag by flagDelegate
        flag = !flag
    }
}
