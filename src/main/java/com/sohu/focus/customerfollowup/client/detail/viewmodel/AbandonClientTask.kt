/*
 * Asks the repository to abandon one client, then passes the outcome through vm.safely to either
 * success or failed as a string.
 */
package com.sohu.focus.customerfollowup.client.detail.viewmodel

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

suspend fun abandonClientTask(
    clientId: String,
    vm: ClientDetailVM,
    success: (String) -> Unit,
    failed: (String) -> Unit
) {
    val map = mapOf("clientId" to clientId)
    val result = Repository.abandonClient(map)
    when (result) {
        is HttpResult.Success -> {
            // If the response carries no data, a fixed fallback message is used instead.
            vm.safely(success, result.data ?: "放弃成功")
        }
        is HttpResult.Failure -> {
            vm.safely(failed, "${result.reason}：${result.code}")
        }
    }
}
