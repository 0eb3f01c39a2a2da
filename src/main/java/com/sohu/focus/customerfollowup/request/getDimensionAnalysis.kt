/*
 * Suspending wrapper that hands the options map to
 * Repository.statisticService.getDimensionAnalysis.
 */
package com.sohu.focus.customerfollowup.request

suspend fun getDimensionAnalysis(options: Map<String, Any>) =
    Repository.statisticService.getDimensionAnalysis(options)
