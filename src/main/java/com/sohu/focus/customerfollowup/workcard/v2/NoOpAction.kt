/*
 * A shared action that does nothing, for callers needing a callback.
 */
package com.sohu.focus.customerfollowup.workcard.v2

object NoOpAction: () -> Unit {
    override fun invoke() {}
}
