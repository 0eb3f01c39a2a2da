/*
 * Sends a message status body through the push service, returning a Boolean.
 */
package com.sohu.focus.customerfollowup.request

internal suspend fun repositoryUpdateMessageStatus2(body: Map<String, Any>): BaseResponse<Boolean> =
    Repository.pushService.updateMessageStatus(body)
