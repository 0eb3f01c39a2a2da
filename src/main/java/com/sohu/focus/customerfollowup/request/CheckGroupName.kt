/*
 * Sends a group name with its group ID to the data service's checkGroupName call.
 */
package com.sohu.focus.customerfollowup.request

suspend fun checkGroupName(name: String, groupId: String) =
    Repository.dataService.checkGroupName(name, groupId)
