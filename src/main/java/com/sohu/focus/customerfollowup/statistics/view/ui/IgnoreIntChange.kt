/*
 * Integer callback that discards its argument and does nothing.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

private object IgnoreIntChange : (Int) -> Unit {
    override fun invoke(p1: Int) = Unit
}
