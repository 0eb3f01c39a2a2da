/*
 * Unlike getPerformanceStatistic, takes a read-only Map and calls
 * statisticService.getPerformanceStatistics instead.
 */
package com.sohu.focus.customerfollowup.request

suspend fun Repository.getPerformanceStatistics(
	params: Map<String, Any>
): AppResponse<ArrayList<ChannelCountListBean>> {

	return statisticService.getPerformanceStatistics(params)
}
