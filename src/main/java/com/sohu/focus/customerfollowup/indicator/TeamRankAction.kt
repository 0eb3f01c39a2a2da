/*
 * Switches the ranking to the team style, then reloads the rank data with the list scrolled back
 * to the top.
 */
package com.sohu.focus.customerfollowup.indicator

/**
 * 点击“团队”的事件方法
 */
private class TeamRankAction(private val fragment: IndicatorAnalysisFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.switchRankStyleState.value = IndicatorAnalysisVM.RankStyle.TEAM
        fragment.viewModel.getRankData(scrollTop = true)
    }

}
