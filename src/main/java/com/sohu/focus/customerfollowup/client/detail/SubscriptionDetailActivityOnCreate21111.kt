/*
 * Requests the order detail for the intent's "extra_order_id" extra, shows each reported error as
 * a toast, and finishes the activity only for code "927".
 */
package com.sohu.focus.customerfollowup.client.detail

import com.sohu.focus.customerfollowup.utils.ToastUtils

class SubscriptionDetailActivityOnCreate21111(
    private val activity: SubscriptionDetailActivity,
): Function0<Unit> {
    override fun invoke() {
        // The !! throws if the extra is absent, so the activity must be started with it.
        activity.viewModel.getSubscriptionDetail(activity.intent.getStringExtra("extra_order_id")!!) { errorMsg, errorCode ->
            ToastUtils.show(errorMsg)
            if (errorCode == "927") {
                activity.finish()
            }
        }
    }
}
