/*
 * Callback taking a Long timestamp that ignores its argument and does nothing.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

/**
 * Builder 中默认的单选确认回调
 */
object BuilderSingleConfirmCallback : (Long) -> Unit {
    override fun invoke(timeStamp: Long) {
    }
}
