/*
 * Wraps onClick in a function object that forwards each invocation.
 */
package com.sohu.focus.customerfollowup.statistics.management

internal class AgencyItemClickAction(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
