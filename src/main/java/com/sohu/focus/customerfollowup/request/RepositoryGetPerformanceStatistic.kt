/*
 * Sends a mutable HashMap of params to statisticService.getPerformanceStatistic and returns its
 * response unchanged.
 */
package com.sohu.focus.customerfollowup.request

suspend fun Repository.getPerformanceStatistic(
	params: HashMap<String, Any>
): AppResponse<ArrayList<ChannelCountListBean>> {
	return statisticService.getPerformanceStatistic(params)
}
