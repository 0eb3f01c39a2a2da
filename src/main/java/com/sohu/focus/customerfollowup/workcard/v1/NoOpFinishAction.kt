/*
 * An empty () -> Unit action; calling it has no effect.
 */
package com.sohu.focus.customerfollowup.workcard.v1

internal object NoOpFinishAction : () -> Unit {
    override fun invoke() {}
}
