/*
 * Suspending wrapper that passes the params HashMap unchanged to
 * Repository.dataService.createPreControl.
 */
package com.sohu.focus.customerfollowup.request

suspend fun createPreControl(params:HashMap<String,Any>) = Repository.dataService.createPreControl(params)
