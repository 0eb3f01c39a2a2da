/*
 * Suspending wrapper that calls Repository.statisticService.getAllEstateSoldStatistics without
 * arguments and returns its result.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getAllEstateSoldStatistics() = Repository.statisticService.getAllEstateSoldStatistics()
