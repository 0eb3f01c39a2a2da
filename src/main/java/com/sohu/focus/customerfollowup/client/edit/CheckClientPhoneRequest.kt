/*
 * Checks a client phone number and sends callback a pair of whether it passed and an optional
 * alert. On Failure the raw body is parsed as a JSON map and its "data" string is parsed again as
 * a CheckClientPhoneAlert, while an Error calls nothing.
 */
package com.sohu.focus.customerfollowup.client.edit

import com.sohu.focus.customerfollowup.data.CheckClientPhoneAlert
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult
import com.sohu.focus.kernel.utils.MoshiUtils

suspend fun ClientInfoVM.checkClientPhoneRequest(
    clientPhone: String,
    callback: (Pair<Boolean, CheckClientPhoneAlert?>) -> Unit
) {
    when (val result = Repository.checkClientPhone(clientPhone)) {
        is HttpResult.Success -> safely(callback, true to null)
        is HttpResult.Failure -> {
            val mapStr = result.body
            val map = MoshiUtils.moshiBuild.adapter<Map<String, Any>>(CheckClientPhoneMapToken().type).fromJson(mapStr)
            // If the body parses to null the callback never runs; a missing or non-string "data"
            // gives no alert.
            map?.let {
                val dataStr = it["data"] as? String
                // The alert arrives as a JSON string nested inside the body, so it needs its own
                // parse.
                val data = dataStr?.let { str -> MoshiUtils.moshiBuild.adapter<CheckClientPhoneAlert>(CheckClientPhoneAlertToken().type).fromJson(str) }
                safely(callback, false to data)
            }
        }
        is HttpResult.Error -> Unit
    }
}
