/*
 * Relays params to statisticService.getManageTotalVisit without changes; the returned Any must be
 * cast by callers.
 */
package com.sohu.focus.customerfollowup.request

/**
 * 总到访
 */
suspend fun Repository.getManageTotalVisit(params: Map<String, Any>): Any {
    return statisticService.getManageTotalVisit(params)
}
