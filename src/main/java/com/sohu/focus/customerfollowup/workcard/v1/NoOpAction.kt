/*
 * A () -> Unit action whose invocation does nothing at all.
 */
package com.sohu.focus.customerfollowup.workcard.v1

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
