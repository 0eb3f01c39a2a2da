/*
 * Forwards the caller's params map unchanged to statisticService to get new client counts.
 */
package com.sohu.focus.customerfollowup.request

suspend fun Repository.getNewClientCount(params: HashMap<String, Any>): AppResponse<NewClientCountBean> {
    return statisticService.getNewClientCount(params)
}
