/*
 * Sends estate unit style options to the data service, getting a Boolean.
 */
package com.sohu.focus.customerfollowup.request

internal suspend fun repositoryUpdateEstateUnitStyle2(options: Map<String, Any?>): BaseResponse<Boolean> =
    Repository.dataService.updateEstateUnitStyle(options)
