/*
 * Cancels the captcha flow on any web load error, ignoring the error itself, even when it is null.
 */
package com.sohu.focus.customerfollowup.login

import android.webkit.WebResourceError

class CaptchaErrorHandler(
    private val onCancel: () -> Unit
): Function1<WebResourceError?, Unit> {
    override fun invoke(e: WebResourceError?) {
        onCancel()
    }
}
