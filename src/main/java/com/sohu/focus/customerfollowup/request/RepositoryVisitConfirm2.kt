/*
 * Sends a visit confirmation body through the repository service, getting a Boolean response back.
 */
package com.sohu.focus.customerfollowup.request

import com.sohu.focus.customerfollowup.me.model.VisitConfirmRequestBody

internal suspend fun repositoryVisitConfirm2(body: VisitConfirmRequestBody): BaseResponse<Boolean> =
    Repository.service.visitConfirm(body)
