/*
 * Checks a client phone number with the server and reports through the callback: a success yields
 * (true, null), and a failure yields false with an alert parsed from the response body.
 */
package com.sohu.focus.customerfollowup.client.edit

import com.google.gson.reflect.TypeToken
import com.sohu.focus.customerfollowup.data.CheckClientPhoneAlert
import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult
import com.sohu.focus.kernel.utils.MoshiUtils

suspend fun ClientInfoVM.checkClientPhoneNewRequest(jointClientId:Int?,id:Int?,telephone:String, callback:(Pair<Boolean,CheckClientPhoneAlert?>)->Unit ){
    // Ids are sent only when non-null, and the number goes under the plural key "telephones".
    val params = mutableMapOf<String, Any>()
    id?.let {
        params["id"] = it
    }
    jointClientId?.let {
        params["jointClientId"] = it
    }
    params["telephones"] = telephone

    when(val httpResult= Repository.checkClientPhoneNew(params.toMap())){
        is HttpResult.Success ->{
            safely(callback, Pair(true, null))
        }
        is HttpResult.Failure ->{
            val body = (httpResult as HttpResult.Failure).body
            val type = object : TypeToken<Map<String, Any>>() {}.type
            val adapter = MoshiUtils.moshiBuild.adapter<Map<String, Any>>(type)
            // If the body parses to null, the callback is never invoked; a missing or non-string
            // "data" gives (false, null).
            val failureMap = adapter.fromJson(body)
            failureMap?.let { failureMap ->
                // The "data" field carries the alert as a nested JSON string
                val json = failureMap["data"] as? String
                val adapter =
                    MoshiUtils.moshiBuild.adapter<CheckClientPhoneAlert>(object : TypeToken<CheckClientPhoneAlert>() {}.type)
                val data = json?.let { adapter.fromJson(it) }
                safely(callback, Pair(false, data))
            }

        }
        is HttpResult.Error -> Unit
    }
}
