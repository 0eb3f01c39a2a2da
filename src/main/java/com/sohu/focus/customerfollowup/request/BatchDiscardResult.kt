/*
 * Passes the parameter map unchanged to the data service's batchDiscardResult call.
 */
package com.sohu.focus.customerfollowup.request

import java.util.HashMap

suspend fun batchDiscardResult(params: HashMap<String, Any>) = Repository.dataService.batchDiscardResult(params)
