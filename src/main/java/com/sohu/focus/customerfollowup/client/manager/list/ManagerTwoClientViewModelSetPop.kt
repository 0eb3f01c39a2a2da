/*
 * Sends the body through Repository.setPop and passes the returned data to the callback on
 * success.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult
import okhttp3.RequestBody

 suspend fun setPop(body: RequestBody, success: (String) -> Unit) {
    // On failure, the callback is skipped.
    when(val result = Repository.setPop(body)) {
        is HttpResult.Success ->  success(result.data)
        is HttpResult.Failure -> {}
    }
}
