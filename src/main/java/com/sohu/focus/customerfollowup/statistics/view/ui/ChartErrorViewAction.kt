/*
 * A parameterless action whose invocation does nothing at all.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

private object ChartErrorViewAction : () -> Unit {
    override fun invoke() {
    }
}
