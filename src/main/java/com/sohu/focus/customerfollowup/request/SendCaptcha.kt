package com.sohu.focus.customerfollowup.request

/**
 * The map reaches the service unchanged.
 */
suspend fun sendCaptcha(param: Map<String, String>) = Repository.service.sendCaptcha(param)
