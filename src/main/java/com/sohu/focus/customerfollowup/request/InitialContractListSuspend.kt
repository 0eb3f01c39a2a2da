/*
 * Suspends while forwarding any read-only options map to
 * Repository.dataService.getInitialContractList and returning its result.
 */
package com.sohu.focus.customerfollowup.request

suspend fun initialContractListSuspend(options: Map<String, Any>) = Repository.dataService.getInitialContractList(options)
