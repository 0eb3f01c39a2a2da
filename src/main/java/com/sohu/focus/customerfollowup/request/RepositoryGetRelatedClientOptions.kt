package com.sohu.focus.customerfollowup.request

/**
 * Uses dataService, not service; the options map is sent as given.
 */
suspend fun getRelatedClientOptions(options: Map<String, Any>) =
    Repository.dataService.getRelatedClientOptions(options)
