/*
 * Opens the subscription detail screen when a subscription entry is clicked.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.content.Context
import com.sohu.focus.customerfollowup.data.ClientSubscriptionDetail
import com.sohu.focus.customerfollowup.data.SubscriptionListData

class CustomItemDetailClick(
    private val context: Context,
    private val data: SubscriptionListData,
) : (ClientSubscriptionDetail) -> Unit {

    /**
     * The argument is ignored. The screen is keyed by the captured data's orderId.
     */
    override fun invoke(detail: ClientSubscriptionDetail) {
        data.apply {
            SubscriptionDetailActivity.start(context, orderId)
        }
    }
}
