/*
 * Takes a Long time value and does nothing with it when invoked.
 */
package com.sohu.focus.customerfollowup.statistics.view

private object SingleConfirmCallback : Function1<Long, Unit>{
    override fun invoke(time: Long) {
    }
}
