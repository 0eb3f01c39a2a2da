/*
 * Forwards the options map unchanged to statisticService.getManagementClientList and returns its
 * result typed only as Any.
 */
package com.sohu.focus.customerfollowup.request

suspend fun Repository.getManagementClientList(options: Map<String, Any>): Any {
    return statisticService.getManagementClientList(options)
}
