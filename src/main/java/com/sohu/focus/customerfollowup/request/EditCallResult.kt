/*
 * Suspending wrapper that forwards the id, call result and trace content unchanged to
 * Repository.service.editCallResult.
 */
package com.sohu.focus.customerfollowup.request

suspend fun editCallResult(id: Int, callResult: Int, traceContent: String) = Repository.service.editCallResult(id, callResult, traceContent)
