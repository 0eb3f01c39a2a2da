/*
 * Requests detail for the intent's "id" extra (0 if absent), toasting the callback's reason and
 * finishing the activity when body is "927".
 */
package com.sohu.focus.customerfollowup.statistics.deposit

import com.sohu.focus.customerfollowup.utils.ToastUtils

class LoadDepositDetail(private val activity: DepositDetailActivity): () -> Unit{
    override fun invoke() {
        activity.viewModel.getDepositDetail(activity.intent.getIntExtra("id", 0)) { reason, body ->
            ToastUtils.show(reason)
            if (body == "927") activity.finish()
        }
    }
}
