/*
 * Switches the ranking to the personal (adviser) style, then reloads the rank data with the list
 * scrolled back to the top.
 */
package com.sohu.focus.customerfollowup.indicator

/**
 * 点击“顾问”的事件方法
 */
private class PersonalRankAction(private val fragment: IndicatorAnalysisFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.viewModel.switchRankStyleState.value = IndicatorAnalysisVM.RankStyle.PERSONAL
        fragment.viewModel.getRankData(scrollTop = true)
    }

}
