/*
 * Suspending wrapper that passes the login parameter map unchanged to Repository.service.doLogin.
 */
package com.sohu.focus.customerfollowup.request

suspend fun doLogin(param: Map<String, Any>) = Repository.service.doLogin(param)
