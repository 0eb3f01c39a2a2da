/*
 * Calls the statistic service's parameterless checkEstateScope, suspending until its result is
 * available.
 */
package com.sohu.focus.customerfollowup.request

suspend fun checkEstateScope() =
    Repository.statisticService.checkEstateScope()
