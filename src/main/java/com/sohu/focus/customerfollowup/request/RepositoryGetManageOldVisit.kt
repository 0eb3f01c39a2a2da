/*
 * Delegates to statisticService.getManageOldVisit with params untouched and returns whatever it
 * yields as Any.
 */
package com.sohu.focus.customerfollowup.request

/**
 * 复访
 */
suspend fun Repository.getManageOldVisit(params: Map<String, Any>): Any {
    return statisticService.getManageOldVisit(params)
}
