/*
 * A shared callback for the captcha dialog that does nothing when invoked.
 */
package com.sohu.focus.customerfollowup.login


internal object CaptchaDialogNoOp : Function0<Unit> {
    override fun invoke() {
    }
}
