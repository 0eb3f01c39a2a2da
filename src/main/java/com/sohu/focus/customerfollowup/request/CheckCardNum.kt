/*
 * Builds the card-number check request map and sends it to the data service's checkClientCardNum2
 * call.
 */
package com.sohu.focus.customerfollowup.request

suspend fun checkCardNum(clientId: Int?, jointClientId: Int?, projectId: Long?, cardNums: String)= HashMap<String, Any>().run {
    // Null IDs are left out of the map; cardNumList always holds just the one given string.
    clientId?.let { put("clientId", it) }
    jointClientId?.let { put("jointClientId", it) }
    projectId?.let { put("projectId", it) }
    put("cardNumList", listOf(cardNums))
    Repository.dataService.checkClientCardNum2(this)
}
