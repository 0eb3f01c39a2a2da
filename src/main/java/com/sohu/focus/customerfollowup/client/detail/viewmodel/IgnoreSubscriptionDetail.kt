/*
 * Provides a singleton callback that takes a ClientSubscriptionDetail and leaves all state
 * unchanged.
 */
package com.sohu.focus.customerfollowup.client.detail.viewmodel

import com.sohu.focus.customerfollowup.data.ClientSubscriptionDetail

internal object IgnoreSubscriptionDetail : (ClientSubscriptionDetail) -> Unit {
    override fun invoke(it: ClientSubscriptionDetail) {
    }

}
