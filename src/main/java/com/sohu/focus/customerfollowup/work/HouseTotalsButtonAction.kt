/*
 * Opens StatisticsContainerActivity with the value 4 and the flag true from the fragment's
 * context, which must be attached.
 */
package com.sohu.focus.customerfollowup.work

import com.sohu.focus.customerfollowup.statistics.view.StatisticsContainerActivity

class HouseTotalsButtonAction(private val workFragment: WorkFragment) : () -> Unit {

    override fun invoke() {
        StatisticsContainerActivity.start(workFragment.requireContext(), 4, true)
    }
}
