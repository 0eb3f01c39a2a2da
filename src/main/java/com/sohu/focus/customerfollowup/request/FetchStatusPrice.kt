/*
 * Suspends, forwarding the parameter map unchanged to the statistic service's getStatusPrice.
 */
package com.sohu.focus.customerfollowup.request

suspend fun fetchStatusPrice(params: HashMap<String, Any>) = Repository.statisticService.getStatusPrice(params)
