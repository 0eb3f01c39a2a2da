/*
 * Suspending wrapper that passes the string-valued parameter map unchanged to
 * Repository.service.editUserInfo.
 */
package com.sohu.focus.customerfollowup.request

suspend fun editUserInfo(param: Map<String, String>) = Repository.service.editUserInfo(param)
