/*
 * Refresh callback that reloads all counts, passing true to getAllCount, then requests the channel
 * ranking again.
 */
package com.sohu.focus.customerfollowup.statistics.view.ui

import com.sohu.focus.customerfollowup.statistics.view.StatisticsVM

internal class ChannelRankRefresh(private val viewModel: StatisticsVM) : Function0<Unit> {
    override fun invoke() {
        viewModel.getAllCount(true)
        viewModel.getChannelRank()
    }
}
