/*
 * Suspending wrapper that passes a map with only string values to Repository.service.doLoginGet.
 */
package com.sohu.focus.customerfollowup.request

suspend fun doLoginGet(param: Map<String, String>) = Repository.service.doLoginGet(param)
