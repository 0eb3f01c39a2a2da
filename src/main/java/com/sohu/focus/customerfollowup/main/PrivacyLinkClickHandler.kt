/*
 * Turns a click offset in annotated text into navigation: annotations covering that offset under
 * either of two tags open the matching agreement page in a web view.
 */
package com.sohu.focus.customerfollowup.main

import androidx.compose.ui.text.AnnotatedString
import com.sohu.focus.customerfollowup.webview.SimpleWebViewActivity

internal class PrivacyLinkClickHandler(
    private val styleText: AnnotatedString,
    private val dialog: PrivacyOnceConfirmDialog,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The index..index range keeps only annotations covering the clicked character; with none,
        // firstOrNull yields null and nothing opens.
        styleText
            .getStringAnnotations("服务协议", index, index)
            .firstOrNull()
            ?.let {
                SimpleWebViewActivity.start(
                    dialog.requireActivity(),
                    "用户协议",
                    "https://h5.agreements.example/app_protocol_zhgk.html"
                )
            }
        // Checked separately, so an offset carrying both tags starts both pages.
        styleText
            .getStringAnnotations("隐私协议", index, index)
            .firstOrNull()
            ?.let {
                SimpleWebViewActivity.start(
                    dialog.requireActivity(),
                    "隐私协议",
                    "https://h5.agreements.example/app_privacy_zhgk.html"
                )
            }
    }
}
