/*
 * Opens the team range filter popup under the fragment's child fragment manager. Its result goes
 * to TeamFilterResultCallback, which filters the teams and reloads the rank list.
 */
package com.sohu.focus.customerfollowup.indicator

import com.sohu.focus.customerfollowup.indicator.filter.IndicatorTeamRangeFilter

/**
 * 点击“所有顾问或团队”的事件方法
 */
private class TeamRangeFilterAction(private val fragment: IndicatorAnalysisFragment) :
    () -> Unit {
    override fun invoke() {
        IndicatorTeamRangeFilter(fragment.filterVM, TeamFilterResultCallback(fragment)).show(
            fragment.childFragmentManager, null
        )
    }

}
