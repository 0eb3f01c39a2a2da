/*
 * Prepares sand-table trace data for display by walking the trace tree and mutating each Trace in
 * place. It sets whether the trace can expand, marks it expanded, and records its position among
 * its siblings. innerHandleInfo recurses into each trace's details, so every nested level gets
 * positions relative to its own list.
 */
package com.sohu.focus.customerfollowup.sandtable

import com.sohu.focus.customerfollowup.base.BaseViewModel
import com.sohu.focus.customerfollowup.data.Position
import com.sohu.focus.customerfollowup.data.SandTableInfo
import com.sohu.focus.customerfollowup.data.Trace

class SandTableViewModel : BaseViewModel() {


    fun handleTraceInfo(traceInfo: SandTableInfo?) {
        // A null info does nothing.
        if (traceInfo == null) return
        traceInfo.traces.innerHandleInfo()
    }

    private fun List<Trace>?.innerHandleInfo() {
        // A null or empty list ends the recursion.
        if (this.isNullOrEmpty()) {
            return
        }

        // A lone trace gets SINGLE_ONE instead of TOP or BOTTOM.
        if (size == 1) {
            val trace = first()
            trace.canExpandable = !trace.details.isNullOrEmpty()
            trace.expand = true
            trace.position = Position.SINGLE_ONE
            if (!trace.details.isNullOrEmpty()) {
                trace.details.innerHandleInfo()
            }
        } else {
            forEachIndexed { index, trace ->
                trace.canExpandable = !trace.details.isNullOrEmpty()
                trace.expand = true

                // Index 0 is tested first, so with three traces the positions are TOP, MIDDLE,
                // BOTTOM, and with two they are TOP, BOTTOM.
                when (index) {
                    0 -> trace.position = Position.TOP
                    size - 1 -> trace.position = Position.BOTTOM
                    else -> trace.position = Position.MIDDLE
                }
                if (!trace.details.isNullOrEmpty()) {
                    trace.details.innerHandleInfo()
                }
            }
        }
    }
}
