/*
 * Callback that closes the progress dialog held by the scan result screen's fragment manager.
 */
package com.sohu.focus.customerfollowup.me

import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog

class ProgressDismissAction(
    private val activity: ScanQrCodeResultActivity
): () -> Unit {
    override fun invoke() {
        ProgressDialog.dismiss(activity.supportFragmentManager)
    }
}
