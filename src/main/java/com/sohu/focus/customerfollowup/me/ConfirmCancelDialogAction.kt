/*
 * Serves as a no-argument callback that asks, in a 270×135 dialog, whether to cancel. Only the
 * right button's handler is given here.
 */
package com.sohu.focus.customerfollowup.me

import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog

class ConfirmCancelDialogAction(private val activity: ScanQrCodeResultActivity): () -> Unit {
    override fun invoke() {
        ConfirmDialog(activity.supportFragmentManager, false)
            .size(270, 135)
            .content("是否确定取消？", activity.getColor(R.color.color_222222), 16)
            .rightButton("确定", activity.getColor(R.color.color_134AED), 16){
                // Confirming ends the whole result screen, not just the dialog.
                activity.finish()
            }
            .leftButton("点错了", activity.getColor(R.color.color_999999), 16)
            .show()
    }
}
