/*
 * On each invocation, opens the privacy policy page in a web view activity started from the
 * dialog's activity.
 */
package com.sohu.focus.customerfollowup.main

import com.sohu.focus.customerfollowup.webview.SimpleWebViewActivity

internal class PrivacyPolicyClick(private val dialog: PrivacyOnceConfirmDialog) : () -> Unit {
    override fun invoke() {
        SimpleWebViewActivity.start(
            dialog.requireActivity(),
            "隐私政策",
            "https://h5.agreements.example/app_privacy.html"
        )
    }
}
