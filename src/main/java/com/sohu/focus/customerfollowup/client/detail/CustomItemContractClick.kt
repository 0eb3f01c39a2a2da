/*
 * Opens the contract detail screen for a subscription when a contract entry is clicked.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.content.Context
import com.sohu.focus.customerfollowup.contract.ContractDetailActivity
import com.sohu.focus.customerfollowup.data.ClientContractDetail
import com.sohu.focus.customerfollowup.data.SubscriptionListData

class CustomItemContractClick(
    private val context: Context,
    private val data: SubscriptionListData,
) : (ClientContractDetail) -> Unit {

    /**
     * The clicked detail is never read. The screen is always opened with the orderId of the data
     * captured at construction.
     */
    override fun invoke(detail: ClientContractDetail) {
        data.apply {
            ContractDetailActivity.start(context, orderId)
        }
    }
}
