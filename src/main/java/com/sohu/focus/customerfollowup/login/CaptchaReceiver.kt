/*
 * Forwards each received captcha string unchanged to the onReceiveCaptcha callback.
 */
package com.sohu.focus.customerfollowup.login


internal class CaptchaReceiver(private val onReceiveCaptcha: (String) -> Unit) : Function1<String, Unit> {
    override fun invoke(data: String) {
        onReceiveCaptcha(data)
    }
}
