/*
 * Suspends and passes the parameter map straight to Repository.service.getBatchAdjustBrokerResult,
 * returning its result typed only as Any.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getBatchAdjustBrokerResult(params: HashMap<String, Any>): Any {
    return Repository.service.getBatchAdjustBrokerResult(params)
}
