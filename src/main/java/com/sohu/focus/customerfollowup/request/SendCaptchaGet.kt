/*
 * Forwards the parameter map unchanged to the service's sendCaptchaGet call.
 */
package com.sohu.focus.customerfollowup.request

suspend fun sendCaptchaGet(param: Map<String, String>) = Repository.service.sendCaptchaGet(param)
