/*
 * Wraps a callback so that invoking this object just forwards to it.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

private class TouchListEndCallback(private val onTouchListEnd: () -> Unit) : () -> Unit {
    override fun invoke() {
        onTouchListEnd.invoke()
    }

}
