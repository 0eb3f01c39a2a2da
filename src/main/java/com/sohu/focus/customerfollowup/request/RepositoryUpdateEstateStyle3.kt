/*
 * Passes a mutable options map to the data service's estate style update.
 */
package com.sohu.focus.customerfollowup.request

internal suspend fun repositoryUpdateEstateStyle3(options: MutableMap<String, Any?>): BaseResponse<Any> =
    Repository.dataService.updateEstateStyle(options)
