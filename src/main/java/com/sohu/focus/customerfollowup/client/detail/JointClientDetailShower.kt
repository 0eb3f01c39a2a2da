/*
 * Opens the joint-client detail dialog for one joint client; when that dialog reports a joint
 * client to convert, a confirmation dialog asks first and then calls changeJointAsClient on the
 * view model. Both callbacks passed to that call close the detail dialog and reload the main
 * client's detail. The context must be a FragmentActivity, because its fragment manager shows both
 * dialogs.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.toArgb
import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.client.detail.viewmodel.ClientDetailVM
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.data.JointClientData
import com.sohu.focus.customerfollowup.widget.dialog.ConfirmDialog
import com.sohu.focus.customerfollowup.widget.theme.color_134AED
import com.sohu.focus.customerfollowup.widget.theme.color_222222
import com.sohu.focus.customerfollowup.widget.theme.color_999999
import kotlin.jvm.internal.Ref

class JointClientDetailShower(
    private val vm: ClientDetailVM,
    private val data: JointClientData,
    private val context: Context,
    private val clientDetailData: State<ClientDetail?>
) : () -> Unit {
    override fun invoke() {
        // The holder lets the lambdas below reach the dialog being built, since the dialog takes
        // its callback before it can be referenced by name.
        val dialogRef = Ref.ObjectRef<JointClientDetailDialog>()
        dialogRef.element = JointClientDetailDialog(vm, data) { jointClientId ->
            (context as FragmentActivity).supportFragmentManager.let { fm ->
                ConfirmDialog(fm, true)
                    .size(270, 135)
                    .content("转换后该联名客户与主客户将不存在关联关系，是否转换？", color_222222.toArgb(), 16, 24)
                    .leftButton("取消", color_999999.toArgb(), 16)
                    .rightButton("确定", color_134AED.toArgb(), 16) {
                        // Both lambdas do the same thing: dismiss the detail dialog and refetch by
                        // the current client's id; nothing is fetched when clientDetailData holds
                        // null.
                        vm.changeJointAsClient(
                            jointClientId,
                            {
                                dialogRef.element?.dismiss()
                                clientDetailData.value?.let { it1 ->
                                    vm.getClientDetail(
                                        it1.id
                                    )
                                }

                            }, {
                                dialogRef.element?.dismiss()
                                clientDetailData.value?.let { it1 ->
                                    vm.getClientDetail(
                                        it1.id
                                    )
                                }
                            }
                        )
                    }
                    .show()
            }
        }.also {
            (context as FragmentActivity).supportFragmentManager.let { fm ->
                it.show(fm, "JointClientDetailDialog")
            }
        }
    }
}
