/*
 * Suspends, forwarding the parameter map unchanged to the statistic service's getStatusTable.
 */
package com.sohu.focus.customerfollowup.request

suspend fun fetchStatusTable(params: HashMap<String, Any>) = Repository.statisticService.getStatusTable(params)
