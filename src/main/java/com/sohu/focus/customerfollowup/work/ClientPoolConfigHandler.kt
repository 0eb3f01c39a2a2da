/*
 * Receives the project config requested by ClientPoolLoadAction, closes that action's progress
 * dialog, then opens the client public pool screen or tells the user that access is not open. Both
 * paths use the fragment's child fragment manager, the one the progress dialog was shown on.
 */
package com.sohu.focus.customerfollowup.work

import androidx.compose.ui.graphics.toArgb
import com.sohu.focus.customerfollowup.data.ProjectConfig
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.widget.dialog.ProgressDialog
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED
import com.sohu.focus.customerfollowup.widget.theme.Color_222222

class ClientPoolConfigHandler(
    private val workFragment: WorkFragment,
) : (ProjectConfig) -> Unit {

    override fun invoke(config: ProjectConfig) {
        // Dismissed before the branch so the spinner goes away on both outcomes.
        ProgressDialog.dismiss(workFragment.childFragmentManager)
        // Only the open flag of clientPublicPool decides which way this goes.
        if (config.clientPublicPool.open) {
            ClientPubPoolActivity.start(workFragment.requireActivity())
        } else {
            // Notice sized 270 by 135 with a single left button labelled close; nothing else runs
            // on this branch.
            ConfirmDialog(workFragment.childFragmentManager, false)
                .size(270, 135)
                .content(
                    content = "项目未开放公池获客权限",
                    textColor = Color_222222.toArgb(),
                    textSize = 16,
                    lineHeight = 24
                )
                .leftButton(
                    text = "关闭",
                    textColor = Color_134AED.toArgb(),
                    textSize = 16
                )
                .show()
        }
    }
}
