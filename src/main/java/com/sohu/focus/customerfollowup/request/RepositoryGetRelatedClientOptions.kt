package com.sohu.focus.customerfollowup.request

/**
 * Uses dataService, not service; the options map may hold null values.
 */
suspend fun getRelatedClientOptions(options: Map<String, Any?>) =
    Repository.dataService.getRelatedClientOptions(options)
