/*
 * A shared callback for the call dialog that does nothing when invoked.
 */
package com.sohu.focus.customerfollowup.login


internal object CallDialogNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
