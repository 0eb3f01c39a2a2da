/*
 * Asks the push service to update the direction push for a code.
 */
package com.sohu.focus.customerfollowup.request

internal suspend fun repositoryUpdateDirectionPush2(pushCode: Int): BaseResponse<Boolean> =
    Repository.pushService.updateDirectionPush(pushCode)
