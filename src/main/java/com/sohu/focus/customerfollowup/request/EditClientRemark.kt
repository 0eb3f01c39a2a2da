/*
 * Suspending wrapper that passes a caller-built OkHttp RequestBody as-is to
 * Repository.service.editClientRemark.
 */
package com.sohu.focus.customerfollowup.request

import okhttp3.RequestBody

suspend fun editClientRemark(body: RequestBody) = Repository.service.editClientRemark(body)
