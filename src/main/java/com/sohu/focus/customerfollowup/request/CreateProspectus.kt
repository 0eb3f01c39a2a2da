package com.sohu.focus.customerfollowup.request

/**
 * Accepts nullable values; options go to dataService.createProspectus without any filtering here.
 */
suspend fun createProspectus(options: Map<String, Any?>) = Repository.dataService.createProspectus(options)
