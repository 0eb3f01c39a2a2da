/*
 * Returns service.getProjectRoleList's response, a list of MyCityEntity, without processing it.
 */
package com.sohu.focus.customerfollowup.request

suspend fun Repository.getProjectRoleList(): AppResponse<ArrayList<MyCityEntity>> {
	return service.getProjectRoleList()
}
