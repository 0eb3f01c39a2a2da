package com.sohu.focus.customerfollowup.login

import kotlin.Unit
import kotlin.jvm.functions.Function1

/**
 * Forwards the received captcha string unchanged to the supplied handler.
 */
internal class CaptchaReceiver(private val onReceiveCaptcha: (String) -> Unit) : Function1<String, Unit> {
    override fun invoke(data: String) {
        onReceiveCaptcha(data)
    }
}
