package com.sohu.focus.customerfollowup.request

/**
 * Null values in param reach the service unchanged.
 */
suspend fun sendCaptcha(param: Map<String, String?>) = Repository.service.sendCaptcha(param)
