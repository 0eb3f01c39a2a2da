/*
 * Hands the prebuilt OkHttp request body unchanged to the service's setPop call.
 */
package com.sohu.focus.customerfollowup.request

import okhttp3.RequestBody

suspend fun setPop(body: RequestBody) = Repository.service.setPop(body)
