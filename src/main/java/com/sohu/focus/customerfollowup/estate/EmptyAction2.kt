/*
 * Another shared no-op function, behaving exactly like EmptyAction1 when invoked.
 */
package com.sohu.focus.customerfollowup.estate

internal object EmptyAction2 : () -> Unit {
    override fun invoke() {}
}
