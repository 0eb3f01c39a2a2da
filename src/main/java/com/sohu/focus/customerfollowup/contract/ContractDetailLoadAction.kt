/*
 * Requests the contract detail using the intent's order id, or an empty id if absent, toasts the
 * callback message, and finishes the activity when the code is "927".
 */
package com.sohu.focus.customerfollowup.contract

import com.sohu.focus.customerfollowup.utils.ToastUtils

internal class ContractDetailLoadAction(private val activity: ContractDetailActivity) : () -> Unit {
    override operator fun invoke() {
        activity.viewModel.getContractDetail(
            contractId = activity.intent.getStringExtra("extra_order_id") ?: "",
        ) { it, code -> ToastUtils.show(it); if ("927" == code) activity.finish() }
    }
}
