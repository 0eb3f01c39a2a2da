/*
 * Forwards the given string map unchanged to the service's abandonClient call.
 */
package com.sohu.focus.customerfollowup.request

suspend fun abandonClient(body: Map<String, String>) = Repository.service.abandonClient(body)
