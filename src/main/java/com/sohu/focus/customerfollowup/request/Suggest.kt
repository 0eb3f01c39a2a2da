/*
 * Passes the suggest text straight to the service and returns its result.
 */
package com.sohu.focus.customerfollowup.request

suspend fun suggest(suggest: String) = Repository.service.suggest(suggest)
