/*
 * Checks a VIP card number for the given client, joint client and project. Success calls
 * onSuccess, and only a Failure with code 3 reaches onFailed with its reason, so other outcomes
 * call nothing.
 */
package com.sohu.focus.customerfollowup.client.edit

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

suspend fun ClientInfoVM.checkCardNumRequest(
    clientId: Int?,
    jointClientId: Int?,
    projectId: Long?,
    vipNum: String,
    onSuccess: () -> Unit,
    onFailed: (String) -> Unit
) {
    when (val result =
        Repository.checkCardNum(clientId, jointClientId, projectId, vipNum)) {

        is HttpResult.Success -> safely(onSuccess)
        is HttpResult.Failure -> if (result.code == 3) safely(onFailed, result.reason)
        is HttpResult.Error -> Unit
    }
}
