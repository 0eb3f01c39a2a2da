/*
 * Wraps one follow-analysis fetch: each invoke suspends on Repository.getFollowAnalysis with the
 * same params map given at construction.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.FollowClient
import com.sohu.focus.kernel.request.HttpResult

private class FollowClientRequest(private val params: HashMap<String, Any>) {

    suspend operator fun invoke(): HttpResult<FollowClient> =
            Repository.getFollowAnalysis(params = params)

}
