/*
 * Stateless no-argument callback object; calling invoke returns at once, changing nothing.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

/**
 * Builder 中默认的清空回调
 */
object BuilderClearCallback : () -> Unit {
    override fun invoke() {
    }
}
