/*
 * An Int callback that ignores its argument and does nothing.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

private object ClientPieLegendNoOpClick : (Int) -> Unit {
    override fun invoke(index: Int) = Unit
}
