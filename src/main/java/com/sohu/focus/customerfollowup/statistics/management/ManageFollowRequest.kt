/*
 * Wraps the follow-up query as a suspending callable so it can be passed to RetryHelper as the
 * result provider.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.kernel.request.HttpResult

internal class ManageFollowRequest(private val hashMap: MutableMap<String, Any>) : suspend () -> HttpResult<Int> {
    override suspend fun invoke(): HttpResult<Int> {
        // The map is held by reference, so changes the caller makes to it after construction
        // affect later requests.
        return Repository.getManageFollow(hashMap)
    }
}
