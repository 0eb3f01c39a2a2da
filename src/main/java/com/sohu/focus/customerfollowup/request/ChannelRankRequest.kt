/*
 * Wraps one suspending call to statisticService.getChannelRank, forwarding the given params map
 * unchanged.
 */
package com.sohu.focus.customerfollowup.request

import java.util.HashMap

internal class ChannelRankRequest(private val params: HashMap<String, Any>) {
    suspend operator fun invoke() = Repository.statisticService.getChannelRank(params)
}
