/*
 * Success callback: hides the progress dialog, shows a short success toast, then finishes the
 * activity.
 */
package com.sohu.focus.customerfollowup.me

import android.widget.Toast

import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog

class ProgressDismissSuccessAction(
    private val activity: ScanQrCodeResultActivity
): () -> Unit {
    override fun invoke() {
        ProgressDialog.dismiss(activity.supportFragmentManager)
        ToastUtils.show("操作成功", Toast.LENGTH_SHORT)
        // Unlike the failure path, success leaves the screen.
        activity.finish()
    }
}
