/*
 * Wraps a no-argument callback so that invoking this object simply runs it.
 */
package com.sohu.focus.customerfollowup.statistics.management

class StatisticGroupNextAction(private val next: () -> Unit) : () -> Unit {
    override fun invoke() {
        //下一页操作
        next.invoke()
    }

}
