/*
 * Queries checkPop on the server with an empty parameter map and passes the assignPop flag to
 * success, using false when the body is null; every other outcome calls fail.
 */
package com.sohu.focus.customerfollowup.client.manager.list

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

suspend fun checkPop(
        success: (Boolean) -> Unit,
        fail: () -> Unit
) {
    val map = HashMap<String, Any>()
    when (val result = Repository.checkPop(map)) {
        is HttpResult.Success -> {
            val data = result.data
            success(data?.assignPop ?: false)
        }
        is HttpResult.Failure -> {
            fail()
        }
        else -> {
            fail()
        }
    }
}
