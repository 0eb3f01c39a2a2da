/*
 * Opens a WebView screen with a fixed title on WorkFragment.approvalCenterLink; requireActivity
 * throws if the fragment is not attached.
 */
package com.sohu.focus.customerfollowup.work

import com.sohu.focus.customerfollowup.webview.WebViewActivity
import kotlin.Unit

internal class OpenApprovalCenter(private val fragment: WorkFragment) : () -> Unit {
    override fun invoke() {
        WebViewActivity.start(fragment.requireActivity(), "审批中心", WorkFragment.approvalCenterLink)
    }
}
