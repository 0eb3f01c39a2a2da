/*
 * Singleton function object usable wherever a () -> Unit is expected.
 */
package com.sohu.focus.customerfollowup.calendar.dialog

/**
 * 默认的取消回调
 */
object CancelCallback : () -> Unit {
    override fun invoke() {
        // 默认不做任何处理
    }
}
