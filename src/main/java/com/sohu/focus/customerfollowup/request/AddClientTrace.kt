/*
 * Serializes the trace data to JSON text and sends it as an OkHttp request body.
 */
package com.sohu.focus.customerfollowup.request

import com.sohu.focus.customerfollowup.data.AddClientTraceData

import okhttp3.RequestBody.Companion.toRequestBody

suspend fun addClientTrace(data: AddClientTraceData): Response<Int> {
    return Repository.service.addClientTrace(data.toJsonString().toRequestBody())
}
