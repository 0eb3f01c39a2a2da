/*
 * Failure callback: hides the progress dialog and shows the received message as a short toast.
 */
package com.sohu.focus.customerfollowup.me

import android.widget.Toast

import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog

class ProgressDismissResultAction(
    private val activity: ScanQrCodeResultActivity
): (String) -> Unit {
    override fun invoke(it: String) {
        ProgressDialog.dismiss(activity.supportFragmentManager)
        // An empty message falls back to a generic retry prompt, so a toast always appears.
        ToastUtils.show(it.ifEmpty { "操作失败，请重试" }, Toast.LENGTH_SHORT);
    }
}
