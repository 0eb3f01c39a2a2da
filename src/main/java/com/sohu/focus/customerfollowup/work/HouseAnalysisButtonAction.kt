/*
 * Opens StatisticsContainerActivity with the value 3 and the flag false; HouseTotalsButtonAction
 * passes 4 and true instead.
 */
package com.sohu.focus.customerfollowup.work

import com.sohu.focus.customerfollowup.statistics.view.StatisticsContainerActivity

class HouseAnalysisButtonAction(private val workFragment: WorkFragment) : () -> Unit {

    override fun invoke() {
        StatisticsContainerActivity.start(workFragment.requireContext(), 3, false)
    }
}
