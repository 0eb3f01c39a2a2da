/*
 * Suspending wrapper that hands the options map to Repository.dataService.getDepositList.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getDepositList(options: Map<String, Any>) =
    Repository.dataService.getDepositList(options)
