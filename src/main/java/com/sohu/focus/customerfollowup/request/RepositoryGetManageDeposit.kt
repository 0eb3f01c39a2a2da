/*
 * Passes the params map unchanged to statisticService.getManageDeposit as a suspending call and
 * returns its untyped result.
 */
package com.sohu.focus.customerfollowup.request

suspend fun Repository.getManageDeposit(params: Map<String, Any>): Any {
    return statisticService.getManageDeposit(params)
}
