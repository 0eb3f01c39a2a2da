/*
 * Toggles a trace's expand flag and copies the new value into Compose state so that readers of the
 * state recompose.
 */
package com.sohu.focus.customerfollowup.sandtable

import androidx.compose.runtime.MutableState
import com.sohu.focus.customerfollowup.data.Trace

private class LevelOneContentToggle(
    private val traceTwo: Trace,
    private val expandState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        traceTwo.expand = !traceTwo.expand
        expandState.value = traceTwo.expand
    }
}
