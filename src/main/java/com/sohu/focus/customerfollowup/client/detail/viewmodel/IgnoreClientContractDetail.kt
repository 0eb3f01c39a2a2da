/*
 * Provides a no-op function object that takes a ClientContractDetail and discards it.
 */
package com.sohu.focus.customerfollowup.client.detail.viewmodel

import com.sohu.focus.customerfollowup.data.ClientContractDetail

internal object IgnoreClientContractDetail : (ClientContractDetail) -> Unit {
    override fun invoke(it: ClientContractDetail) {
    }

}
