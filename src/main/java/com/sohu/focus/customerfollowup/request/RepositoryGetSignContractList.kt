/*
 * Goes through Repository.dataService rather than service and sends the options map exactly as
 * given.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getSignContractList(options: Map<String, Any>) =
    Repository.dataService.getSignContractList(options)
