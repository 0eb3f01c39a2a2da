/*
 * A searchType of zero queries getClientListForPubPool, and any other value the final-number pool
 * lookup.
 */
package com.sohu.focus.customerfollowup.request

suspend fun searchClientPoolList(searchType: Int, options: Map<String, Any>) = if (searchType == 0) {
    Repository.service.getClientListForPubPool(options)
} else Repository.service.getClientPoolListByFinalNum(options)
