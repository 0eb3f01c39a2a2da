/*
 * Tells the data service to finish the visit with this id.
 */
package com.sohu.focus.customerfollowup.request

internal suspend fun repositoryVisitFinish2(visitId: Int): BaseResponse<Boolean> =
    Repository.dataService.visitFinish(visitId)
