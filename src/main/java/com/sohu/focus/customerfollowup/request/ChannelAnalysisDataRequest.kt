/*
 * Wraps one suspending call to statisticService.getChannelAnalysisData, sending the given map as
 * its body.
 */
package com.sohu.focus.customerfollowup.request

import java.util.HashMap

internal class ChannelAnalysisDataRequest(private val body: HashMap<String, Any>) {
    suspend operator fun invoke() = Repository.statisticService.getChannelAnalysisData(body)
}
