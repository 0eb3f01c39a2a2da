/*
 * Handles the broker-assignment action behind a click guard, which is checked and cleared on entry
 * so repeated taps do nothing until it is restored. When the client's brokerId is 0, the
 * single-broker picker opens directly through the activity's launcher. Otherwise a confirmation
 * dialog warns that the current broker will lose the client, and only its right button opens the
 * picker. Both paths set canClick back to true, either right after the launch or when the dialog
 * is dismissed.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.R
import com.sohu.focus.customerfollowup.client.assign.SingleSelectBrokerActivity
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog

internal class ClientDetailActivityProjectManagerBar2113(
    private val clientDetailInfo: ClientDetail?,
    private val fragmentActivity: FragmentActivity,
    private val activity: ClientDetailActivity,
    private val clientId: Int,
    private val canClick: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Returns early while an earlier assignment attempt still holds the guard.
        if (!canClick.value) {
            return
        }
        canClick.value = false
        // A null clientDetailInfo makes this comparison false, so a client with no loaded details
        // also goes through the confirmation dialog.
        if (clientDetailInfo?.brokerId == 0) {
                                activity
                                    .singleSelectBrokerLauncher.launch(
                                        SingleSelectBrokerActivity.newIntent(
                                            fragmentActivity,
                                            clientDetailInfo?.name,
                                            clientId
                                        )
                                    )
                                // ActivityResultLauncher.launch returns at once, so the guard is
                                // released without waiting for the picker's result.
                                canClick.value = true
                            } else {
                                // The dialog is 270 by 154 with 16-size text; its message says the
                                // existing broker will lose this client after the change, with
                                // cancel on the left and confirm on the right.
                                ConfirmDialog(
                                    manager = fragmentActivity.supportFragmentManager
                                )
                                    .size(270, 154)
                                    .content("该客户已存在归属顾问，调整后原顾问将失去该客户", fragmentActivity.getColor(R.color.color_222222), 16)
                                    .leftButton("取消", fragmentActivity.getColor(R.color.color_999999), 16)
                                    .rightButton("确定", fragmentActivity.getColor(R.color.color_134AED), 16) {
                                        activity
                                            .singleSelectBrokerLauncher.launch(
                                                SingleSelectBrokerActivity.newIntent(
                                                    fragmentActivity,
                                                    clientDetailInfo?.name,
                                                    clientId
                                                )
                                            )
                                    }
                                    .onDismiss {
                                        // This path restores the guard only here, so the dialog's
                                        // dismissal is what re-enables the button.
                                        canClick.value = true
                                    }
                                    .show()
                            }
    }
}
