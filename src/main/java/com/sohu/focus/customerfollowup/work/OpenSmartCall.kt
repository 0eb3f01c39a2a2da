/*
 * Opens a WebView with a fixed title on the fragment's smartCallLink, read each time invoke runs;
 * the fragment must be attached.
 */
package com.sohu.focus.customerfollowup.work

import com.sohu.focus.customerfollowup.webview.WebViewActivity
import kotlin.Unit

internal class OpenSmartCall(private val fragment: WorkFragment) : () -> Unit {
    override fun invoke() {
        WebViewActivity.start(fragment.requireActivity(), "智能外呼", fragment.smartCallLink)
    }
}
