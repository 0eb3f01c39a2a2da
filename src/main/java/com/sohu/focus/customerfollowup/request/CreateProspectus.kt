package com.sohu.focus.customerfollowup.request

/**
 * Options go to dataService.createProspectus without any filtering here.
 */
suspend fun createProspectus(options: Map<String, Any>) = Repository.dataService.createProspectus(options)
