/*
 * Forwards an estate ID to the data service's checkEstateScope call, suspending until it returns.
 */
package com.sohu.focus.customerfollowup.request

suspend fun checkEstateStatus(estateId: String) =
    Repository.dataService.checkEstateScope(estateId)
