/*
 * Suspends on statisticService.getManageIncrease with the given params and returns the result,
 * typed only as Any.
 */
package com.sohu.focus.customerfollowup.request

suspend fun Repository.getManageIncrease(params: Map<String, Any>): Any {
    return statisticService.getManageIncrease(params)
}
