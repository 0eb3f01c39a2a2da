/*
 * Wraps a no-argument tip callback so that invoking this object simply runs it.
 */
package com.sohu.focus.customerfollowup.statistics.management

class StatisticGroupTipAction(private val tip: () -> Unit) : () -> Unit {
    override fun invoke() {
        //提示操作
        tip.invoke()
    }
}
