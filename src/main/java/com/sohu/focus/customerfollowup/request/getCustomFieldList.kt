/*
 * Suspending wrapper that passes the params map to Repository.dataService.getFieldOptionsList
 * unchanged.
 */
package com.sohu.focus.customerfollowup.request

import java.util.HashMap

suspend fun getCustomFieldList(params: HashMap<String, Any>) =
    Repository.dataService.getFieldOptionsList(params)
