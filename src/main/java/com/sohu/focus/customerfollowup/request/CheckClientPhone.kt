/*
 * Sends a telephone number to Repository.service's checkClientPhone call and suspends for the
 * result.
 */
package com.sohu.focus.customerfollowup.request

suspend fun checkClientPhone(telephone: String) =
    Repository.service.checkClientPhone(telephone)
