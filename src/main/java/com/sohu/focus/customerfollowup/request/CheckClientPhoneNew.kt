/*
 * Passes a caller-built parameter map to Repository.service's checkClientPhoneNew call, suspending
 * meanwhile.
 */
package com.sohu.focus.customerfollowup.request

suspend fun checkClientPhoneNew(params: Map<String, Any>) =
    Repository.service.checkClientPhoneNew(params)
