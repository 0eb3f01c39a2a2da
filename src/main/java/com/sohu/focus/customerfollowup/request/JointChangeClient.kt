/*
 * Forwards the options map unchanged to the data service's jointChangeClient call.
 */
package com.sohu.focus.customerfollowup.request

suspend fun jointChangeClient(options: HashMap<String, Any>) = Repository.dataService.jointChangeClient(options)
