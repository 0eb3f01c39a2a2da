/*
 * Sends dimension update parameters through the repository's data service.
 */
package com.sohu.focus.customerfollowup.request

internal suspend fun repositoryUpdateDimension2(params: Map<String, Any?>): BaseResponse<Any> =
    Repository.dataService.updateDimension(params)
