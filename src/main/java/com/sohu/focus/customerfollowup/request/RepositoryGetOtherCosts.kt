/*
 * Passes the params map straight to dataService and returns its other-costs response unchanged.
 */
package com.sohu.focus.customerfollowup.request

suspend fun Repository.getOtherCosts(
	params: Map<String, Any>
): AppResponse<AllOtherCostBean> {

	return dataService.getOtherCosts(params)
}
