/*
 * Function object that forwards every invoke call to the wrapped next callback.
 */
package com.sohu.focus.customerfollowup.statistics.management

class StatisticGroupNextAction2(private val next: () -> Unit) : () -> Unit {
    override fun invoke() {
        next.invoke()
    }

}
