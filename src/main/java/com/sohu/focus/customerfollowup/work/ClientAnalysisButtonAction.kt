/*
 * Opens StatisticsContainerActivity with the value 0 from the fragment's context; requireContext
 * throws if the fragment is not attached.
 */
package com.sohu.focus.customerfollowup.work

import com.sohu.focus.customerfollowup.statistics.view.StatisticsContainerActivity

class ClientAnalysisButtonAction(private val workFragment: WorkFragment) : () -> Unit {

    override fun invoke() {
        StatisticsContainerActivity.start(workFragment.requireContext(), 0)
    }
}
