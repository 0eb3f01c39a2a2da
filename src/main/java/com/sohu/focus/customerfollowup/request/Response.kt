/*
 * Generic envelope of code, requestId, msg and data, read by a Moshi-generated adapter; toString
 * writes these fields as JSON.
 */
package com.sohu.focus.customerfollowup.request

import com.squareup.moshi.JsonClass

import java.io.Serializable

import org.json.JSONObject

@JsonClass(generateAdapter = true)
class Response<T>(
    val code: Int,
    val requestId: String?,
    val msg: String?,
    val data: T
) : Serializable {

    override fun toString(): String {
        val jsonObject = JSONObject()
        return jsonObject.apply {
            put("code", code)
            // org.json drops the key when the value is null.
            put("requestId", requestId)
            put("msg", msg)
            put("data", data)
        }.toString()
    }
}
