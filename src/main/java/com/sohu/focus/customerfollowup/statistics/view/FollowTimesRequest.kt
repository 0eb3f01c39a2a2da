/*
 * Wraps one follow-times fetch: each invoke suspends on Repository.getFollowTimes with the same
 * params map given at construction.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.FollowTimes
import com.sohu.focus.kernel.request.HttpResult

private class FollowTimesRequest(private val params: HashMap<String, Any>) {

    suspend operator fun invoke(): HttpResult<FollowTimes> =
            Repository.getFollowTimes(params = params)

}
