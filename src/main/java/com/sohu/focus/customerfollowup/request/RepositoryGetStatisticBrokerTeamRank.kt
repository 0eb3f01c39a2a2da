/*
 * Delegates to statisticService.getStatisticTeamRank with params unchanged, and the team rank bean
 * may be null.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getStatisticBrokerTeamRank(params: HashMap<String, Any>?): ResponseResult<StatisticsTeamRankBean?> =
    Repository.statisticService.getStatisticTeamRank(params)
