/*
 * Progress callback for the captcha page that ignores every value.
 */
package com.sohu.focus.customerfollowup.login

object CaptchaProgressListener: Function1<Int, Unit> {
    override fun invoke(v: Int) {
    }
}
