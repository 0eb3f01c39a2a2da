/*
 * A shared no-op callback; invoking it does nothing.
 */
package com.sohu.focus.customerfollowup.indicator

private object EmptyAction : Function0<Unit> {
    override fun invoke() {
    }
}
