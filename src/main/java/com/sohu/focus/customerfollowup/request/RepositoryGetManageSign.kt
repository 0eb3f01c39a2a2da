/*
 * Sends the body map as-is to statisticService.getManageSign and returns its untyped result.
 */
package com.sohu.focus.customerfollowup.request

/**
 * 签约
 */
suspend fun Repository.getManageSign(body: Map<String, Any>): Any {
    return statisticService.getManageSign(body)
}
