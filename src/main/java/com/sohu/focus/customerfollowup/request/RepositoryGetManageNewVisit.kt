/*
 * Forwards params unchanged to statisticService.getManageNewVisit; callers must run inside a
 * coroutine and cast the Any result.
 */
package com.sohu.focus.customerfollowup.request

/**
 * 新到访
 */
suspend fun Repository.getManageNewVisit(params: Map<String, Any>): Any {
    return statisticService.getManageNewVisit(params)
}
