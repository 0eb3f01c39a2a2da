/*
 * Function object that forwards every invoke call to the wrapped tip callback.
 */
package com.sohu.focus.customerfollowup.statistics.management

class StatisticGroupTipAction2(private val tip: () -> Unit) : () -> Unit {
    override fun invoke() {
        tip.invoke()
    }
}
