/*
 * Handles a press on the call button for a client. It shows a toast when the number can't be used,
 * opens a number picker when the client has earlier or joint numbers, and otherwise dials the main
 * telephone. Any path that dials first asks the view model whether double call is supported. If it
 * is, SelectCallMethodDialog lets the user choose between a gkbBindSp binding request and a plain
 * call through viewModel.call. The order of the when branches decides which case wins.
 */
package com.sohu.focus.customerfollowup.client.detail

import androidx.fragment.app.FragmentActivity
import com.sohu.focus.customerfollowup.AppData
import com.sohu.focus.customerfollowup.client.list.request.GkbRequest
import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.utils.ToastUtils

internal class CallClickAction(
    private val clientDetailInfo: ClientDetail?,
    private val activity: FragmentActivity,
    private val owner: ClientDetailActivity
) : Function0<kotlin.Unit> {
    override fun invoke() {
        when {
            // A telType of 2 is checked first, so it blocks calling even when extra numbers or a
            // telephone are present.
            this.clientDetailInfo?.telType == 2 -> ToastUtils.show("手机号未完善无法拨打", 0)
            // A null clientDetailInfo makes both isNullOrEmpty checks true, so this branch is
            // skipped. Either non-empty list opens the picker even if telephone is empty.
            !this.clientDetailInfo?.preTelList.isNullOrEmpty() || !this.clientDetailInfo?.jointClientListVos.isNullOrEmpty() -> {
                CustomerListDialog(this.clientDetailInfo, { customerPhone ->
                    owner.viewModel.checkDoubleCallSupport { doubleCallSupport ->
                        if (doubleCallSupport) {
                            // The dialog hands back its own phone value. The binding request uses
                            // that phone, while the plain-call path dials customerPhone from the
                            // picker.
                            SelectCallMethodDialog(customerPhone, { userCheckedDoubleCall, phone ->
                                if (userCheckedDoubleCall) {
                                    // The caller becomes an empty string when AppData.user or its
                                    // phone is null. clientId stays null when the client detail is
                                    // null.
                                    owner.viewModel.gkbBindSp(
                                        GkbRequest(called = phone, caller = AppData.user?.phone.orEmpty(), clientId = this.clientDetailInfo?.id)
                                    )
                                } else {
                                    owner.viewModel.call(
                                        owner,
                                        customerPhone
                                    )
                                }
                            }).show(this.activity.supportFragmentManager, null)
                        } else {
                            owner.viewModel.call(
                                owner,
                                customerPhone
                            )
                        }
                    }
                }).show(this.activity.supportFragmentManager, null)
            }
            // Reached only after both lists came out empty. A null clientDetailInfo also lands
            // here and shows this toast.
            this.clientDetailInfo?.telephone.isNullOrEmpty() -> ToastUtils.show("未添加当前客户手机号", 0)
            else -> {
                // The support check reports through a callback, so the dialog or call happens only
                // once the view model answers.
                owner.viewModel.checkDoubleCallSupport { doubleCallSupport ->
                    if (doubleCallSupport) {
                        SelectCallMethodDialog(
                            this.clientDetailInfo?.telephone.orEmpty(),
                            { userCheckedDoubleCall, phone ->
                                if (userCheckedDoubleCall) {
                                    owner.viewModel.gkbBindSp(
                                        GkbRequest(called = phone, caller = AppData.user?.phone.orEmpty(), clientId = this.clientDetailInfo?.id)
                                    )
                                } else {
                                    owner.viewModel.call(
                                        owner,
                                        this.clientDetailInfo?.telephone.orEmpty()
                                    )
                                }
                            }).show(this.activity.supportFragmentManager, null)
                    } else {
                        // telephone is known non-empty here, so orEmpty only satisfies the
                        // nullable type.
                        owner.viewModel.call(owner, this.clientDetailInfo?.telephone.orEmpty())
                    }
                }
            }
        }
    }
}
