/*
 * Click handler for a subscription entry. It ignores the detail object passed in and opens
 * SubscriptionDetailActivity with the order id of the list item it was built with.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.content.Context

import com.sohu.focus.customerfollowup.data.ClientSubscriptionDetail
import com.sohu.focus.customerfollowup.data.SubscriptionListData

private class DetailClickLambda(
    private val data: SubscriptionListData,
    private val context: Context,
) : (ClientSubscriptionDetail) -> Unit {
    override fun invoke(it: ClientSubscriptionDetail) {
        SubscriptionDetailActivity.start(context, data.orderId)
    }
}
