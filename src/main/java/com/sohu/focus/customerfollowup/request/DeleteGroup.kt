/*
 * Suspending wrapper that hands the group id string straight to
 * Repository.dataService.deleteGroup.
 */
package com.sohu.focus.customerfollowup.request

suspend fun deleteGroup(groupId: String) = Repository.dataService.deleteGroup(groupId)
