/*
 * Exposes UploadWorkManager.startUploadTask as a no-argument function value for UI callbacks.
 */
package com.sohu.focus.customerfollowup.workcard.ui

import com.sohu.focus.customerfollowup.remotelog.UploadWorkManager

object StartUploadAction : () -> Unit {
    override fun invoke() {
        UploadWorkManager.startUploadTask()
    }
}
