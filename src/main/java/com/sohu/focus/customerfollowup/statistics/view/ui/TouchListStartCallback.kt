/*
 * Wraps a callback so that invoking this object just forwards to it.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

private class TouchListStartCallback(private val onTouchListStart: () -> Unit) : () -> Unit {
    override fun invoke() {
        onTouchListStart.invoke()
    }

}
