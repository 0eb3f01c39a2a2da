/*
 * Throttled handler for the call button that picks one of three outcomes. It warns when the number
 * is incomplete, offers a picker when extra numbers or joint clients exist, and otherwise checks
 * double-call support for the single telephone. Each calling path goes through the view model's
 * checkDoubleCallSupport with a callback object.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.sohu.focus.customerfollowup.data.ClientDetail
import com.sohu.focus.customerfollowup.utils.ToastUtils

import kotlin.jvm.internal.Ref

class ClickThrottledCallAction(
    private val time: Long, private val lastClickTime: Ref.LongRef, private val clientDetail: ClientDetail?,
    private val fragmentActivity: FragmentActivity, private val clientDetailActivity: ClientDetailActivity
) : () -> Unit {
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        // Same window test as the add-follow action; lastClickTime is the shared reference the
        // caller keeps.
        if (currentTimeMillis - time < lastClickTime.element) return
        // A telType of 2 shows a toast that the number is incomplete, and no call is made.
        if (clientDetail?.telType == 2) {
            ToastUtils.show("手机号未完善无法拨打", Toast.LENGTH_SHORT)
        } else if (clientDetail?.preTelList.isNullOrEmpty().not() ||
            clientDetail?.jointClientListVos.isNullOrEmpty().not()
        ) {
            // The number picked in the dialog is handed on with the client to the double-call
            // check.
            CustomerListDialog(clientDetail) { cellPhone ->
                clientDetailActivity.viewModel.checkDoubleCallSupport(
                    PhoneDoubleCallCallback(
                        cellPhone, fragmentActivity, clientDetailActivity, clientDetail
                    )
                )
            }.show(fragmentActivity.supportFragmentManager, null)
        } else {
            val telephone = clientDetail?.telephone
            // A null or empty telephone only shows a toast.
            if (telephone.isNullOrEmpty()) {
                ToastUtils.show("未添加当前客户手机号", Toast.LENGTH_SHORT)
            } else {
                clientDetailActivity.viewModel.checkDoubleCallSupport(
                    DoubleCallCheckCallback(
                        clientDetail, fragmentActivity, clientDetailActivity
                    )
                )
            }
        }
        // Stamped after every branch, including the toasts, so they are throttled too.
        lastClickTime.element = currentTimeMillis
    }
}
