/*
 * Takes no arguments and returns service.getPoolTeamList's response without any further
 * processing.
 */
package com.sohu.focus.customerfollowup.request

suspend fun Repository.getPoolTeamList(): AppResponse<PoolTeamListBean> {
	return service.getPoolTeamList()
}
