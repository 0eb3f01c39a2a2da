/*
 * Private singleton factory that builds a new WifiLoadingDialog on every call, so callers never
 * share a dialog instance.
 */
package com.sohu.focus.customerfollowup.workcard.ui

import com.sohu.focus.customerfollowup.workcard.ui.dialog.WifiLoadingDialog

private object LoadingDialogFactory :
    () -> WifiLoadingDialog {
    override fun invoke(): WifiLoadingDialog {
        return WifiLoadingDialog()
    }
}
