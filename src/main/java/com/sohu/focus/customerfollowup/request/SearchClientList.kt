/*
 * Picks the client-list call by searchType: zero adds default parameters, and any other value
 * forwards options unchanged.
 */
package com.sohu.focus.customerfollowup.request

suspend fun searchClientList(searchType: Int, options: Map<String, Any>) = if (searchType == 0) {
    val params = LinkedHashMap<String, Any>()
    params["withMark"] = true
    params["withRecycle"] = false
    params["terminal"] = 2
    // Putting options last lets caller keys override the three defaults above.
    params.putAll(options)
    Repository.service.getClientListV2(params)
} else Repository.service.getClientListByFinalNumV2(options)
