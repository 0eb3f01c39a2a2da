/*
 * Wraps the increase query as a suspending callable so it can be passed to RetryHelper as the
 * result provider.
 */
package com.sohu.focus.customerfollowup.statistics.management

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.IncreaseData
import com.sohu.focus.kernel.request.HttpResult

internal class ManageIncreaseRequest(private val hashMap: MutableMap<String, Any>) : suspend () -> HttpResult<IncreaseData> {
    override suspend fun invoke(): HttpResult<IncreaseData> {
        // The map is held by reference, so edits the caller makes to it after construction change
        // what later requests send.
        return Repository.getManageIncrease(hashMap)
    }
}
