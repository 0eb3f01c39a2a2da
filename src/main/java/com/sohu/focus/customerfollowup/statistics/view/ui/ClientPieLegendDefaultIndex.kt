/*
 * A supplier that always returns -1, below any valid list index.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

private object ClientPieLegendDefaultIndex : () -> Int {
    override fun invoke(): Int = -1
}
