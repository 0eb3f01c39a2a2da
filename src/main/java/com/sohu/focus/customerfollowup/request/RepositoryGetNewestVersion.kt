/*
 * Asks service for the newest version of versionStr, with the second argument fixed at 1.
 */
package com.sohu.focus.customerfollowup.request

suspend fun Repository.getNewestVersion(
	versionStr: String
): AppResponse<ChatVersionEntity> = service.getNewestVersion(versionStr, 1)
