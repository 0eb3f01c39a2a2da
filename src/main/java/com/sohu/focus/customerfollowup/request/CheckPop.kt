/*
 * Forwards the caller's parameter map unchanged to Repository.service's checkPop call, suspending
 * meanwhile.
 */
package com.sohu.focus.customerfollowup.request

suspend fun checkPop(params: HashMap<String, Any>) =
    Repository.service.checkPop(params)
