/*
 * Forwards the options map unchanged to dataService to get the project subscription list.
 */
package com.sohu.focus.customerfollowup.request

suspend fun Repository.getProjectSubscriptionList(
	options: Map<String, Any>
): AppResponse<OldClientSubListBean> {
	return dataService.getProjectSubscriptionList(options)
}
