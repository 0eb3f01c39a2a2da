package com.sohu.focus.customerfollowup.request

/**
 * Options are passed through to the data service as given.
 */
suspend fun modifyGroupRank(options: Map<String, Any>) = Repository.dataService.modifyGroupRank(options)
