/*
 * Checks an estate's status remotely and hands a Boolean to the callback.
 */
package com.sohu.focus.customerfollowup.estate.vm

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

suspend fun EstateVM.estateVMCheckEstateStatus(estateId: Long, callback: (Boolean) -> Unit) {
    when (val result = Repository.checkEstateStatus("$estateId")) {
        is HttpResult.Success -> {
            // Null data or a null checkStatus also yields false.
            safely(callback, result.data?.checkStatus ?: false)
        }
        else -> {
            // Failures and errors alike report false.
            safely(callback, false)
        }
    }

}
