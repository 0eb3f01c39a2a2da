/*
 * Passes params unchanged to statisticService.getManageSubRecord from a coroutine and returns the
 * result as Any.
 */
package com.sohu.focus.customerfollowup.request

/**
 * 认购
 */
suspend fun Repository.getManageSubRecord(params: Map<String, Any>): Any {
    return statisticService.getManageSubRecord(params)
}
