/*
 * Logs a marker line to the console, then returns pushService's message list response unchanged.
 */
package com.sohu.focus.customerfollowup.request

suspend fun Repository.getMessageList(): AppResponse<List<Message>> {
    println("getMessageList ==> ")
    return pushService.getMessageList()
}
