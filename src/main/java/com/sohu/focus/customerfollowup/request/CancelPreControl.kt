/*
 * Forwards the caller's parameter map unchanged to the data service's cancelPreControl call,
 * suspending meanwhile.
 */
package com.sohu.focus.customerfollowup.request

suspend fun cancelPreControl(params: HashMap<String, Any>) =
    Repository.dataService.cancelPreControl(params)
