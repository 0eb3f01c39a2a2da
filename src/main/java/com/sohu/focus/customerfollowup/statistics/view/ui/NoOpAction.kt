/*
 * Callback with no parameters that does nothing when invoked.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
