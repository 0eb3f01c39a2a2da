/*
 * Opens the fragment's developLink in a WebViewActivity with a fixed title; developLink is read
 * when the action runs, not when it is built.
 */
package com.sohu.focus.customerfollowup.work

import com.sohu.focus.customerfollowup.webview.WebViewActivity

class DevelopLinkAction(
    private val workFragment: WorkFragment
): () -> Unit {

    override fun invoke() {
        WebViewActivity.start(
            workFragment.requireActivity(),
            "发展经纪人",
            workFragment.developLink
        )
    }
}
