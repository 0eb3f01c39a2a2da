/*
 * Checks a VIP card number against the repository's rule and passes the answer to callback, with
 * false for any non-success result or null data.
 */
package com.sohu.focus.customerfollowup.client.edit

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

suspend fun ClientInfoVM.checkCardNumRuleRequest(vipNum: String, callback: (Boolean) -> Unit) {
    val result: Boolean = when (val result = Repository.checkCardNumRule(vipNum)) {
        is HttpResult.Success -> result.data ?: false
        else -> false
    }
    safely(callback, result)
}
