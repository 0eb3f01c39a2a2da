/*
 * Builds a no-argument callback that either confirms and abandons the client or explains why it
 * cannot be abandoned. When the client qualifies, confirming calls the view model's abandonClient
 * with the client id and two handlers. Both handlers toast the returned message. Success also
 * posts a refresh event on the home bus channel and leaves the detail page.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.widget.Toast
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.lifecycleScope
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.utils.bus.Bus
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.widget.theme.Color_134AED
import com.sohu.focus.customerfollowup.widget.theme.Color_222222
import com.sohu.focus.customerfollowup.widget.theme.Color_999999
import com.sohu.focus.kernel.KernelApp
import kotlinx.coroutines.launch

class AbandonClientDialogAction constructor(private val detail: ClientDetail?, private val activity: ClientDetailActivity):
    () -> Unit{
    override fun invoke() {
        // Only clients marked as invalid (mark 4) may be abandoned
        if (detail != null && detail.mark == 4) {
            // Both dialogs use the same 270 by 135 size and text styling. Here the trailing lambda
            // belongs to the right button and runs only when it is pressed, while the left button
            // gets no handler.
            ConfirmDialog(activity.supportFragmentManager, false).size(270, 135)
                .content("客户被放弃后不再归属于您\n是否确定放弃？", Color_222222.toArgb(), 16, 24).leftButton(
                    "取消", Color_999999.toArgb(), 16
                ).rightButton("确定", Color_134AED.toArgb(), 16) {
                    activity.viewModel.abandonClient(
                        detail.id.toString(), {
                            Toast.makeText(KernelApp.context, it, Toast.LENGTH_SHORT)
                                .show()
                            // The post runs in a coroutine on the activity's lifecycle scope, and
                            // launch returns at once, so backToPage below does not wait for the
                            // event to be delivered.
                            activity.lifecycleScope.launch {
                                Bus.with("REFRESH_HOME").post(Unit)
                            }
                            activity.backToPage()
                        },
                        {
                            Toast.makeText(KernelApp.context, it, Toast.LENGTH_SHORT)
                                .show()
                        })
                }.show()
        } else {
            // Reached when detail is null or mark is anything but 4, and this dialog has only a
            // close button.
            ConfirmDialog(activity.supportFragmentManager, false).size(270, 135)
                .content("仅可放弃“无效客户”，请跟进该客户并标记为无效后再试", Color_222222.toArgb(), 16, 24)
                .leftButton("关闭", Color_134AED.toArgb(), 16).show()
        }
    }
}
