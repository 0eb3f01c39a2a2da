/*
 * Suspends and passes the parameter map straight to Repository.service.getAllTagsV3, returning its
 * result typed only as Any.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getAllTagsV3(params: HashMap<String, Any>): Any {
    return Repository.service.getAllTagsV3(params)
}
