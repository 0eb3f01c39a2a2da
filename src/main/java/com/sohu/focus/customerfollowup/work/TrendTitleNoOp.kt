/*
 * A title callback that does nothing when it is invoked.
 */
package com.sohu.focus.customerfollowup.work

internal object TrendTitleNoOp : () -> Unit {
    override fun invoke(): Unit = Unit
}
