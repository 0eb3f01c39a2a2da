/*
 * A shared (Long) -> Unit whose invoke ignores the given time and does nothing.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

object SingleConfirmCallback : (Long) -> Unit {
    override fun invoke(time: Long) {}
}
