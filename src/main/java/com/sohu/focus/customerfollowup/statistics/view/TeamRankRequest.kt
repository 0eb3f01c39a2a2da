/*
 * Holds request parameters and fetches team rank data through
 * Repository.getStatisticBrokerTeamRank.
 */
package com.sohu.focus.customerfollowup.statistics.view

import com.sohu.focus.customerfollowup.request.Repository
import com.sohu.focus.customerfollowup.statistics.view.model.StatisticBrokerRankData
import com.sohu.focus.kernel.request.HttpResult

class TeamRankRequest(private val paramsMap: HashMap<String, Any>) {
    /**
     * Suspends, so call it from a coroutine; the repository's HttpResult comes back unchanged.
     */
    suspend fun fetch(): HttpResult<StatisticBrokerRankData> {
        return Repository.getStatisticBrokerTeamRank(paramsMap)
    }
}
