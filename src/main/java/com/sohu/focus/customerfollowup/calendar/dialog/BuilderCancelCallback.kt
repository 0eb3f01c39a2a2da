/*
 * Singleton no-argument callback whose invoke body is empty, with no effect.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

/**
 * Builder 中默认的取消回调
 */
object BuilderCancelCallback : () -> Unit {
    override fun invoke() {
    }
}
