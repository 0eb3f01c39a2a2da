/*
 * Opens the deposit detail screen when a deposit entry is clicked, using the captured subscription
 * data.
 */
package com.sohu.focus.customerfollowup.client.detail

import android.content.Context
import com.sohu.focus.customerfollowup.data.SubscriptionListData
import com.sohu.focus.customerfollowup.statistics.deposit.DepositDetailActivity
import com.sohu.focus.customerfollowup.statistics.deposit.data.DepositDetail

class CustomItemDepositClick(
    private val context: Context,
    private val data: SubscriptionListData,
) : (DepositDetail) -> Unit {

    /**
     * The deposit argument is unused. Note that this uses data.id, not orderId as the contract and
     * subscription clicks do.
     */
    override fun invoke(it: DepositDetail) {
        data.apply {
            DepositDetailActivity.start(context, id)
        }
    }
}
