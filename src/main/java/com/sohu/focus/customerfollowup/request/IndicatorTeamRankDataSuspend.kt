/*
 * Suspends while passing the body map unchanged to
 * Repository.statisticService.getIndicatorTeamRankData and returning its result.
 */
package com.sohu.focus.customerfollowup.request

import java.util.HashMap

suspend fun indicatorTeamRankDataSuspend(body: HashMap<String, Any>) = Repository.statisticService.getIndicatorTeamRankData(body)
