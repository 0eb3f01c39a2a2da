/*
 * Suspending wrapper that calls Repository.service.clearExpire with no arguments and returns its
 * result.
 */
package com.sohu.focus.customerfollowup.request

suspend fun clearExpire() = Repository.service.clearExpire()
