/*
 * Does nothing when invoked, for callers that require a dismiss callback.
 */
package com.sohu.focus.customerfollowup.estate

internal object DismissNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
