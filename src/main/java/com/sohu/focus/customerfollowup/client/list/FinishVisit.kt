/*
 * Asks the repository to finish a visit and reports the outcome to the caller through callback,
 * invoked via safely.
 */
package com.sohu.focus.customerfollowup.client.list

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.utils.ToastUtils
import com.sohu.focus.kernel.request.HttpResult

suspend fun ClientVM.finishVisit(visitId: Int, callback: (Boolean) -> Unit) {
    // Success passes true, and any other outcome passes false; a Failure also shows its reason as
    // a toast first.
    when (val result = Repository.visitFinish(visitId)) {
        is HttpResult.Success -> safely(callback, true)

        is HttpResult.Failure -> {
            ToastUtils.show(result.reason)
            safely(callback, false)
        }

        is HttpResult.Error -> safely(callback, false)
    }
}
