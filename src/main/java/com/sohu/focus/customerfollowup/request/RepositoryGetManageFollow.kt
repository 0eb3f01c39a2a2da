/*
 * Hands params as-is to statisticService.getManageFollow and returns the result typed only as Any.
 */
package com.sohu.focus.customerfollowup.request

/**
 * 跟进
 */
suspend fun Repository.getManageFollow(params: Map<String, Any>): Any {
    return statisticService.getManageFollow(params)
}
